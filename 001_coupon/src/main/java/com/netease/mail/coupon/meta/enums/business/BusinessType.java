/*
 * Business grade classes A, B and C, each holding only a display message.
 */
package com.netease.mail.coupon.meta.enums.business;

/**
 * 商家等级类型
 */
public enum BusinessType {
    ACLASS("A类"),
    BCLASS("B类"),
    CCLASS("C类"),

    ;
    String msg;

    BusinessType(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
