/*
 * Kinds of records awaiting audit, coupon or business, each carrying a display message set by the
 * constructor.
 */
package com.netease.mail.coupon.meta.enums.business;

/**
 * 待审核记录类型
 */
public enum AuditRecordType {
    COUPON("优惠券"),
    BUSINESS("商家")

    ;
    int sign;
    String msg;

    private AuditRecordType(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getSign() {
        return sign;
    }
}
