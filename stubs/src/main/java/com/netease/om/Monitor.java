/*
 * Stand-in for the NetEase OM monitoring agent com.netease.om.Monitor (not served by any registry):
 * named counters that the agent reports to the ops platform. Here a thread-safe in-process registry
 * keeping, per name, the counts of the last 289 five-minute periods (one day + the current one);
 * the monitoring-script API (com.om.productserver.scriptneed.Attribute) reads them through count(), and a
 * monitoring host loads the history of past periods through add().
 * Declared as the Spring bean "moniter" in the application's XML.
 */
package com.netease.om;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class Monitor {
    private static final long PERIOD_MILLIS = 5 * 60 * 1000L;
    private static final int PERIODS = 289;

    private static final ConcurrentMap<String, Buckets> counters = new ConcurrentHashMap<String, Buckets>();

    public void increase(String name) {
        add(name, 0, 1);
    }

    /** Adds count to the named counter periodsAgo five-minute periods back (a monitoring host loading history). */
    public static void add(String name, int periodsAgo, long count) {
        Buckets b = counters.get(name);
        if (b == null) {
            Buckets created = new Buckets();
            b = counters.putIfAbsent(name, created);
            if (b == null) {
                b = created;
            }
        }
        b.add(System.currentTimeMillis() / PERIOD_MILLIS - periodsAgo, count);
    }

    /** The count of the named counter periodsAgo five-minute periods back (0 = the current one). */
    public static long count(String name, int periodsAgo) {
        Buckets b = counters.get(name);
        if (b == null || periodsAgo < 0 || periodsAgo >= PERIODS) {
            return 0;
        }
        return b.get(System.currentTimeMillis() / PERIOD_MILLIS - periodsAgo);
    }

    private static class Buckets {
        private final long[] periods = new long[PERIODS];
        private final long[] counts = new long[PERIODS];

        synchronized void add(long period, long count) {
            int i = (int) (period % PERIODS);
            if (periods[i] != period) {
                periods[i] = period;
                counts[i] = 0;
            }
            counts[i] += count;
        }

        synchronized long get(long period) {
            int i = (int) (period % PERIODS);
            return periods[i] == period ? counts[i] : 0;
        }
    }
}
