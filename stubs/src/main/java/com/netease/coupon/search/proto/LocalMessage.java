/*
 * Part of the stand-in for the protobuf messages of the NetEase coupon search cluster (reached over TCP in
 * production; here in-process, no protobuf). Base of the hand-written messages: build() hands out copies.
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

abstract class LocalMessage implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    @SuppressWarnings("unchecked")
    <T> T copy() {
        try {
            return (T) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
