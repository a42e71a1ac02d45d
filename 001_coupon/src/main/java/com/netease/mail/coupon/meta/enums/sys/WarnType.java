package com.netease.mail.coupon.meta.enums.sys;

/**
 * 优惠券预警类型
 */
public enum WarnType {
    COMPLETELY_FETCHED,  // 已领完
    EXPIRED,             // 已过期
    VALID_UNTIL_TIME;    // 即将到期
}
