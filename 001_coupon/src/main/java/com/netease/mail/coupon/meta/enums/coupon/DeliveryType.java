/*
 * Flash-sale delivery mode, sectioned or not, each with a label returned by getMsg.
 */
package com.netease.mail.coupon.meta.enums.coupon;

/**
 * 秒杀分段派发的标记
 */
public enum DeliveryType {
    NO_SECTION("不分段"),SECTION("分段");
    private String msg;
    DeliveryType(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }
}
