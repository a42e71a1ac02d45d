package com.netease.mail.coupon.meta.enums.common;

/**
 * 手机验证的几种结果
 */
public enum CodeVerify
{
    VERIFY_NO_CODE,
	VERIFY_FAIL,  //验证失败
    VERIFY_SUCCESS, //验证成功
    VERIFY_NO_CALLBACK_RECIEVED,//没有收到用户发上来的短信
    VERIFY_CODE_EXPIRED //生成的短信码过期了
}
