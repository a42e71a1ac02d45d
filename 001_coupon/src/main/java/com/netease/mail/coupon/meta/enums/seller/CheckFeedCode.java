package com.netease.mail.coupon.meta.enums.seller;

/**
 * feed url校验结果
 */
public enum CheckFeedCode {
    S_OK;  // 校验通过
}
