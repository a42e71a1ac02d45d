/*
 * Flattens a Coupon, the ChosenCoupon record pointing at it and the owning Business into one
 * serializable view for display. The constructor is the only place values are derived. Identity,
 * name, expiry, validity and status come from the coupon. The start and end window comes from the
 * chosen record, and the business contributes its id and name. After construction the fields are
 * plain accessors with no further logic.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;
import com.netease.mail.coupon.meta.po.coupon.Coupon;

public class ChosenCouponVO implements Bean {
    private static final long serialVersionUID = -247437832035092936L;
    private Long              chosenCouponId;
    private Long              couponId;
    private Long              businessId;
    private String            businessName;
    private String            couponName;
    private Long              startTime;
    private Long              endTime;

    // the time when coupon will be expired
    private Long              expirationTime;
    // 优惠券要生效的时间
    private Long              validUtilTime;
    private Integer           couponStatus;

    /**
     * All three arguments are dereferenced immediately, so passing null for any of them throws
     * NullPointerException before any field is set.
     */
    public ChosenCouponVO(Coupon coupon, ChosenCoupon chosenCoupon, Business business) {
        this.chosenCouponId = chosenCoupon.getId();
        this.couponId = coupon.getId();
        this.businessName = business.getName();
        this.businessId = business.getId();
        this.couponName = coupon.getName();
        // The start and end times come from the chosen record, not the coupon, so they can differ
        // from the coupon's own expirationTime and validUtilTime copied below.
        this.startTime = chosenCoupon.getStartTime();
        this.endTime = chosenCoupon.getEndTime();
        this.expirationTime = coupon.getExpirationTime();
        this.validUtilTime = coupon.getValidUtilTime();
        // The status is kept as the raw Integer from the coupon. No enum mapping is applied here,
        // so callers must interpret the code themselves.
        this.couponStatus = coupon.getStatus();
    };

    public Long getChosenCouponId() {
        return chosenCouponId;
    }

    public void setChosenCouponId(Long chosenCouponId) {
        this.chosenCouponId = chosenCouponId;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }
    
    public void setExpirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Long getValidUtilTime() {
        return validUtilTime;
    }

    public void setValidUtilTime(Long validUtilTime) {
        this.validUtilTime = validUtilTime;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Integer getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(Integer couponStatus) {
        this.couponStatus = couponStatus;
    }
}
