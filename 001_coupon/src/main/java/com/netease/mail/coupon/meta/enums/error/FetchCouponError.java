/*
 * Each of the eleven failure constants carries a fixed user-facing Chinese message. The message is
 * set once in the constructor and read through getMsg.
 */
package com.netease.mail.coupon.meta.enums.error;

/**
 * 领券失败的原因，name()作为错误码返回页面
 */
public enum FetchCouponError {
    COUPON_NOT_EXIST("优惠券不存在"),
    FETCH_TOO_MUCH("今日领券次数已用完"),
    MOBILE_FETCH_TOO_MUCH("该手机号今日领券次数已用完"),
    HOT_FETCH_TOO_MUCH("该手机号已领过此热门券"),
    HAS_EXPIRED("优惠券已过期"),
    HAS_LIMITED("优惠券已领完"),
    HAS_FETCH("已经领过该优惠券"),
    NOT_ENOUGH_COUPON("优惠券码不足"),
    VERIFY_CODE_ERROR("验证码错误"),
    REGISTER_TIME_LIMIT("注册时间不满足领取条件"),
    SYS_ERROR("系统错误");

    private String msg;

    FetchCouponError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
