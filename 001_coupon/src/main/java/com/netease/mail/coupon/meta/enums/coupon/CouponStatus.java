/*
 * Coupon status codes from -1 to 3 with labels; valueOf(Integer) turns a stored code back into its
 * constant.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum CouponStatus{
    NOT_VALID(-1,"不可用"),
    HAS_EXPIRED(0,"已过期"),
    NOT_EXPIRED(1,"未过期，可用"),
    PARTLY_VALID(2,"部分用户可用"),
    CHECKING(3,"审核中")
    ;
    
    Integer sign;
    String msg;
    
    private CouponStatus(Integer sign, String msg){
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
    /**
     * Linear scan comparing each sign with equals, so a null or unknown code such as 4 reaches the
     * exception.
     */
    public static CouponStatus valueOf(Integer sign) {
    	for (CouponStatus s : CouponStatus.values()) {
    		if(s.getSign().equals(sign)) {
    			return s;
    		}
    	}
    	throw new IllegalArgumentException("sign " + sign + " error");
    	
    }
}
