/*
 * System status flag, normal or exception, where each constant pairs an int code with a
 * description. Both static lookups return UNDEFINED (-1) rather than null when nothing matches.
 */
package com.netease.mail.yanxuan.finance.enums;

public enum SysFlagEnum {
    UNDEFINED(-1, "未定义"),
    NORMAL(0, "正常"),
    EXCEPTION(1, "异常")
    ;

    private final int value;
    private final String desc;

    private SysFlagEnum(int v, String d) {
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
     * Scans values() in declaration order, so code 1 gives EXCEPTION and code 2 gives UNDEFINED.
     */
    public static SysFlagEnum genEnumByIntValue(int intValue) {
        for (SysFlagEnum item : values()) {
            if (item.getValue() == intValue) {
                return item;
            }
        }
        return UNDEFINED;
    }

    /**
     * Matches descriptions ignoring case. A null argument never matches, so it yields UNDEFINED.
     */
    public static SysFlagEnum getEnum(String desc) {
        for (SysFlagEnum item : values()) {
            if (item.getDesc().equalsIgnoreCase(desc)) {
                return item;
            }
        }
        return UNDEFINED;
    }
}
