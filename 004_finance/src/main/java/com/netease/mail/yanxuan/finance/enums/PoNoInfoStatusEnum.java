/*
 * Status of a PO info record, exposed as an int code through EnumIntegerInterface.
 */
package com.netease.mail.yanxuan.finance.enums;

public enum PoNoInfoStatusEnum implements EnumIntegerInterface<PoNoInfoStatusEnum> {
    UNFINISHED(0, "未完结"),
    FINISHED(1, "已完结"),
    CROWDFUND_FAILED(2, "众筹失败");

    private final int value;
    private final String desc;

    PoNoInfoStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * This is an instance method, so it must be called on some constant. Any unmatched code, for
     * example 7, falls back to UNFINISHED, so callers cannot tell an unknown code apart from a
     * real 0.
     */
    @Override
    public PoNoInfoStatusEnum genEnumByIntValue(int intValue) {
        for (PoNoInfoStatusEnum item : values()) {
            if (item.value == intValue) {
                return item;
            }
        }
        return UNFINISHED;
    }
}
