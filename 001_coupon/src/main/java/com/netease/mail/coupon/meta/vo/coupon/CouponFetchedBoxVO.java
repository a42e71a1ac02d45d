/*
 * Data holder for one fetched coupon from a pool: the businessId and couponId it belongs to, plus
 * its couponCode and couponPwd strings. All four fields are plain and written through setters.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import com.netease.mail.coupon.meta.Bean;

/**
 * 券池中已领取的券
 */
public class CouponFetchedBoxVO implements Bean {

	private static final long	serialVersionUID	= -6932845513318021346L;

	private Long				businessId;
	private Long				couponId;
	private String				couponCode;
	private String				couponPwd;

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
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

}
