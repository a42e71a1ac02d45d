/*
 * Coupon categories with numeric signs 1, 2 and 3; unlike CommonType these are plain sequential
 * codes, not distinct bits, since 3 equals 1 | 2.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum CouponCate {
    MAN_JIU_JIAN(0x0001,"满就减券"),
    DAI_JIN_QUAN(0x0002,"代金券"),
    TE_SHU_QUAN(0x0003,"特殊券"),//如，买一送一、满减并存
    ;
    Integer sign;
    
    String msg;
    
    private CouponCate(Integer sign, String msg)
    {
        this.sign = sign;
        this.msg = msg;
    }
    
    public String getMsg()
    {
        return msg;
    }
    
    public Integer getSign()
    {
        return sign;
    }
}
