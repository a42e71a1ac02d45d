/*
 * Business availability states: sign -1 marks a business as not valid and 0 as valid, each with a
 * display message.
 */
package com.netease.mail.coupon.meta.enums.business;

/**
 * 商家状态
 */
public enum BusinessStatus {
    NOT_VALID(-1, "不可用"),
    VALID(0, "可用");

    int sign;
    String msg;

    BusinessStatus(int sign, String msg) {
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
