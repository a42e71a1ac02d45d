/*
 * Single-constant enum; URL is the only marked code type.
 */
package com.netease.mail.coupon.meta.enums.coupon;

/**
 * 券码类型，普通券码不标记类型
 */
public enum CodeType {
    URL;  // 券码是领奖链接，使用时拼上uid和enc参数
}
