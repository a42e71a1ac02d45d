/*
 * Flash-sale status, online, offline or automatic, each with a label from getMsg.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum MiaoshaStatus
{
    ONLINE("上线"),OFFLINE("下线"),AUTO("自动");
    
    String msg;
    
    private MiaoshaStatus(String msg)
    {
        this.msg = msg;
    }
    
    public String getMsg()
    {
        return msg;
    }
}
