/*
 * Coupon display types with numeric signs: NONE is 0x0000, meaning no display type, and CHOSEN is
 * 0x0001 for the featured section.
 */
package com.netease.mail.coupon.meta.enums.coupon;

/**
 * 优惠券的展现形式，目前支持精选优惠券等
 */
public enum ShowType
{
    NONE(0x0000,"无显示类型"),

	/**
	 * 精选优惠券
	 */
	CHOSEN(0x0001,"精选优惠券");//显示在精选的地方；
    
    Integer sign;
    String msg;
    
    private ShowType(Integer sign, String msg){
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
