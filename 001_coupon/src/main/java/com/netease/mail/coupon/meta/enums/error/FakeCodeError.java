package com.netease.mail.coupon.meta.enums.error;

/**
 * 券码(fake code)校验结果，name()作为接口返回信息
 */
public enum FakeCodeError {
    SUCCESS,           // 校验成功
    VERIFY_FAILED,     // 校验失败
    SERVER_ERROR,      // 服务器错误
    ALREADY_VERIFIED,  // 已经校验过
    EXPIRED;           // 已过期
}
