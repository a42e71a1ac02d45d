/*
 * States a generated verification code passes through during SMS-up checking; getMsg returns each
 * constant's label.
 */
package com.netease.mail.coupon.meta.enums.common;

/**
 * 生成的验证码状态
 */
public enum SmsUpCodeStatus
{
    /**
     * The first three labels repeat the constant names, while the later ones carry Chinese
     * descriptions.
     */
    CODE_GENERATED("CODE_GENERATED"),
    CODE_ALREADY_MATCHED("CODE_ALREADY_MATCHED"),
    CODE_ALREADY_GENERATED("CODE_ALREADY_GENERATED"),
    VERIFY_SUCCESSED("验证成功"),//验证成功
    VERIFY_FAILED("验证失败"),
    NO_CALLBACK("没有收到短信"),
    CODE_EXPIRED("验证码失效");
    
    String msg;
    
    private SmsUpCodeStatus(String msg)
    {
        this.msg = msg;
    }

    public String getMsg()
    {
        return msg;
    }
}
