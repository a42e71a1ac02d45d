/*
 * Subscription kinds, BUSINESS and TAG, each carrying an int code used to convert to and from
 * numbers.
 */
package com.netease.mail.coupon.meta.po.subscribe;

/**
 * 订阅类型
 * 
 */
public enum SubscribeType {
    BUSINESS(0), TAG(1);

    private final int type;

    private SubscribeType(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }

    /**
     * Scans the constants for a matching code, so 0 gives BUSINESS and 1 gives TAG. Any other
     * value, such as 2, throws IllegalArgumentException instead of returning null.
     */
    public static SubscribeType valueOf(int type) {
        for (SubscribeType each : SubscribeType.values()) {
            if (each.type == type) {
                return each;
            }
        }
        throw new IllegalArgumentException("typeId " + type + " error");
    }
}
