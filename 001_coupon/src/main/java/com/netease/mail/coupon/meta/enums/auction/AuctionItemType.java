/*
 * Auction item kinds, product or coupon, each carrying a display message.
 */
package com.netease.mail.coupon.meta.enums.auction;

/**
 * 拍卖品类型
 */
public enum AuctionItemType {
    PRODUCT("产品类型"),
    COUPON("券类型");

    private String msg;

    AuctionItemType(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
