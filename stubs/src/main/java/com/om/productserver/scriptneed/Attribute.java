/*
 * Stand-in for the OM product-server monitoring-script API com.om.productserver.scriptneed.Attribute
 * (not served by any registry): the value of a monitored attribute in a five-minute period,
 * read from the counters of com.netease.om.Monitor (0 when nothing was counted).
 */
package com.om.productserver.scriptneed;

import com.netease.om.Monitor;

public class Attribute {
    private final long value;

    private Attribute(long value) {
        this.value = value;
    }

    /** periodsAgo: 0 the current period, 1 five minutes ago, 288 one day ago. */
    public static Attribute get(String name, int periodsAgo) {
        return new Attribute(Monitor.count(name, periodsAgo));
    }

    public long getValue() {
        return value;
    }
}
