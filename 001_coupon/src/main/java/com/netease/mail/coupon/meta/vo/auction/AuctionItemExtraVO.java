/*
 * Mutable holder of a coupon code, a coupon password and a validity time string. It has an empty
 * constructor and a copy constructor that takes over only the filled-in values.
 */
package com.netease.mail.coupon.meta.vo.auction;

import org.apache.commons.lang.StringUtils;

public class AuctionItemExtraVO {
    private String couponCode;
    private String couponPwd;
    private String validUtilTime;

    public AuctionItemExtraVO() {

    }
    
    /**
     * Copies a field only when it is not blank, so a null, empty or whitespace-only value in the
     * source leaves that field null. For example, a source couponPwd of three spaces gives a null
     * couponPwd. A null source throws NullPointerException on the first getter call.
     */
    public AuctionItemExtraVO(AuctionItemExtraVO auctionItemExtraVO) {
        if (StringUtils.isNotBlank(auctionItemExtraVO.getCouponCode())) {
            this.couponCode = auctionItemExtraVO.getCouponCode();
        }
        if (StringUtils.isNotBlank(auctionItemExtraVO.getCouponPwd())) {
            this.couponPwd = auctionItemExtraVO.getCouponPwd();
        }
        if (StringUtils.isNotBlank(auctionItemExtraVO.getValidUtilTime())) {
            this.validUtilTime = auctionItemExtraVO.getValidUtilTime();
        }
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponPwd() {
        return couponPwd;
    }

    public void setCouponPwd(String couponPwd) {
        this.couponPwd = couponPwd;
    }

    public String getValidUtilTime() {
        return validUtilTime;
    }

    public void setValidUtilTime(String validUtilTime) {
        this.validUtilTime = validUtilTime;
    }
}
