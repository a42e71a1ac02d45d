/*
 * Version marker for PO info records, mapped to and from int codes through EnumIntegerInterface.
 */
package com.netease.mail.yanxuan.finance.enums;

public enum PoNoInfoVersionEnum implements EnumIntegerInterface<PoNoInfoVersionEnum>{

    NULL(-1, "NULL"),
    PREVIOUS(0, "最初版"),
    MULTI_WARE(1, "一品多仓运费调整项不在推AP");

    private final int value;
    private final String desc;

    PoNoInfoVersionEnum(int v, String d) {
        value = v;
        desc = d;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * An unmatched code returns the constant NULL (-1), not Java null. Call it on any constant:
     * PREVIOUS.genEnumByIntValue(1) gives MULTI_WARE.
     */
    @Override
    public PoNoInfoVersionEnum genEnumByIntValue(int intValue) {
        for (PoNoInfoVersionEnum item : values()) {
            if (item.value == intValue) {
                return item;
            }
        }
        return NULL;
    }
}
