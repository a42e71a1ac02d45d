/*
 * Three coupon query kinds, current, pending and history, each with a fixed label from getMsg.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum CouponQueryType
{
	CURRENT("当前在线券"),
    TO_BE_ONLINE("待上线券"),
    HISTORY("历史券");
    
    String msg;
    
    private CouponQueryType(String msg)
    {
        this.msg = msg;
    }
    
    public String getMsg()
    {
        return msg;
    }
}
