/*
 * Three ad query kinds, current, pending and history, each holding a fixed label returned by
 * getMsg.
 */
package com.netease.mail.coupon.meta.enums.common;

public enum HuodongAdQueryType
{
    CURRENT("当前在线广告"),
    TO_BE_ONLINE("待上线广告"),
    HISTORY("历史广告");
    
    String msg;
    
    private HuodongAdQueryType(String msg)
    {
        this.msg = msg;
    }
    
    public String getMsg()
    {
        return msg;
    }
}
