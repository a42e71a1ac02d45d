/*
 * Stand-in for the client of the NetEase coupon search-suggestion server (reached over TCP through a socket pool in
 * production; here in-process: completions come from the search store's tag names, brand names and item titles).
 */
package com.netease.coupon.searchextra.client;

import com.netease.coupon.search.client.LocalSearchStore;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;

public class SearchExtraClient {
    private static final Logger log = Logger.getLogger(SearchExtraClient.class);

    public static void init(String ip, int port, int socketCount) {
        log.info("search suggestions " + ip + ":" + port + " (" + socketCount + " sockets) answer from the in-process search store");
    }

    public static void close() {
        log.info("search suggestions closed");
    }

    /** Up to count distinct words that start with key, then words that contain it (ignoring case). */
    public static List<String> searchAutoComplete(String key, int count) {
        String k = key == null ? "" : key.trim().toLowerCase();
        List<String> words = k.isEmpty() ? new ArrayList<String>() : LocalSearchStore.suggestWords();
        return Stream.concat(words.stream().filter(w -> w.toLowerCase().startsWith(k)),
                words.stream().filter(w -> w.toLowerCase().contains(k))).distinct().limit(Math.max(count, 0))
                .collect(Collectors.toList());
    }
}
