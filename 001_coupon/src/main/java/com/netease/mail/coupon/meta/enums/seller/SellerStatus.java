/*
 * Feed states with int codes -1, 0 and 1, exposed through getSign. The sign field is
 * package-visible.
 */
package com.netease.mail.coupon.meta.enums.seller;

/**
 * 搜索服务中商家(feed)的状态
 */
public enum SellerStatus {
    FATAL_ERROR(-1),  // feed url校验失败
    NOT_SUBMIT(0),    // 未提交
    SUBMIT(1);        // 已提交

    int sign;

    SellerStatus(int sign) {
        this.sign = sign;
    }

    public int getSign() {
        return sign;
    }
}
