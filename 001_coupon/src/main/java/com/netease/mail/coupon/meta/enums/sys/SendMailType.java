package com.netease.mail.coupon.meta.enums.sys;

/**
 * 发送邮件的类型
 */
public enum SendMailType {
    FETCH_COUPON,  // 领券邮件
    SUBSCRIBE,     // 订阅邮件
    OTHER;         // 其他
}
