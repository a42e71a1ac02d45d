/*
 * Four coupon formats from two choices: code only or code with password, and whether the code is
 * universal (通用) or not.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum CouponType
{
	CODE_ONLY("只有券号，不能通用"),
    CODE_MULTI("只有券号，可以通用"),
    CODE_PASS_ONLY("既有券号又有密码，不能通用"),
    CODE_PASS_MULTI("既有券号又有密码，可以通用");
    
    String msg;
    
    private CouponType(String msg)
    {
        this.msg = msg;
    }
    
    public String getMsg()
    {
        return msg;
    }
}
