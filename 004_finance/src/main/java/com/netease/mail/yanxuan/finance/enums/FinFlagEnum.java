/*
 * Finance processing flag where each constant pairs an int code with a description. Both static
 * lookups return UNDEFINED (-1) instead of null when nothing matches.
 */
package com.netease.mail.yanxuan.finance.enums;

public enum FinFlagEnum {
    UNDEFINED(-1, "未定义"),
    WAIT(0, "待处理"),
    DONE(1, "已完结")
    ;

    private final int value;
    private final String desc;

    private FinFlagEnum(int v, String d) {
        value = v;
        desc = d;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans values() in declaration order, so an unknown code such as 5 gives UNDEFINED.
     */
    public static FinFlagEnum genEnumByIntValue(int intValue) {
        for (FinFlagEnum item : values()) {
            if (item.getValue() == intValue) {
                return item;
            }
        }
        return UNDEFINED;
    }

    /**
     * Compares descriptions ignoring case. A null argument never matches, because equalsIgnoreCase
     * returns false for null, so the result is UNDEFINED.
     */
    public static FinFlagEnum getEnum(String desc) {
        for (FinFlagEnum item : values()) {
            if (item.getDesc().equalsIgnoreCase(desc)) {
                return item;
            }
        }
        return UNDEFINED;
    }
}
