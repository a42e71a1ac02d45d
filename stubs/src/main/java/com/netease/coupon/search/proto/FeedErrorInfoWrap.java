/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). A feed URL check that failed (the callers only pass the list on).
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class FeedErrorInfoWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final boolean full;
    private final String code;
    private final long time;

    public FeedErrorInfoWrap(String url, boolean full, String code, long time) {
        this.url = url;
        this.full = full;
        this.code = code;
        this.time = time;
    }

    @Override
    public String toString() {
        return (full ? "full" : "part") + " feed " + url + ": " + code + " at " + time;
    }
}
