package com.netease.mail.coupon.meta.enums.error;

/**
 * 集团企业邮箱验证结果
 */
public enum CorpVerifyError {
    SUCCESS,          // 验证成功
    PASSWORD_FAILED,  // 用户名或密码错误
    ALREADY_BINDED;   // 已经绑定过
}
