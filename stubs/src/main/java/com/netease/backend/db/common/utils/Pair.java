/*
 * Stand-in for NetEase DDB's com.netease.backend.db.common.utils.Pair
 * (not served by any registry): an immutable pair of two values.
 */
package com.netease.backend.db.common.utils;

import java.io.Serializable;

public class Pair<A, B> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
