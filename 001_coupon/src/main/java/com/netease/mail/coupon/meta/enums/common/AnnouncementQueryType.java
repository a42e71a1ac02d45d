/*
 * Three announcement query kinds, current, pending and history, each carrying a fixed display
 * label that getMsg returns.
 */
package com.netease.mail.coupon.meta.enums.common;

public enum AnnouncementQueryType
{
	CURRENT("当前在线公告"),
    TO_BE_ONLINE("待上线公告"),
    HISTORY("历史公告");
    
    String msg;
    
    private AnnouncementQueryType(String msg)
    {
        this.msg = msg;
    }
    
    public String getMsg()
    {
        return msg;
    }
}
