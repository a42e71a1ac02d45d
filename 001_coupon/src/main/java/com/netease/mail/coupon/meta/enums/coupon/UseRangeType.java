/*
 * Coupon usage scope, usable store-wide or only partly, each with a label.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum UseRangeType
{
    USE_ALL("全场通用"),
    USE_PARTLY("部分通用");
    
    String msg;
    
    private UseRangeType(String msg)
    {
        this.msg = msg;
    }
    
    public String getMsg()
    {
        return msg;
    }
}
