/*
 * Audit record states, each with an integer sign and a display message; signs 0 to 3 follow
 * declaration order.
 */
package com.netease.mail.coupon.meta.enums.business;

public enum AuditRecordStatus {
    NOT_SUMITED(0, "未提交"),
    CHECKING(1, "审核中"),
    CHECK_FAILED(2, "审核失败"),
    CHECK_SUCC(3,"已发布")

    ;
    int sign;
    String msg;

    private AuditRecordStatus(int sign, String msg) {
        this.sign = sign;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getSign() {
        return sign;
    }
}
