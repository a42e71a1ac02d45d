/*
 * Holds one coupon entry for a business, with a historyIntegral value, a lastTime and create and
 * modify timestamps. It is a plain data holder with no logic of its own.
 */
package com.netease.mail.coupon.meta.po.coupon;

import com.netease.mail.coupon.meta.Bean;

public class MiaoshaCoupon implements Bean {

	private static final long serialVersionUID = -1266389061330442769L;

	private Long id;
	private Long couponId;
	private Long businessId;
	/**
	 * historyIntegral is a nullable Integer, and no range or default is enforced here.
	 */
	private Integer historyIntegral;
	/**
	 * lastTime is a Long kept apart from createTime and modifyTime, and it can be null
	 * independently of them.
	 */
	private Long lastTime;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Integer getHistoryIntegral() {
		return historyIntegral;
	}

	public void setHistoryIntegral(Integer historyIntegral) {
		this.historyIntegral = historyIntegral;
	}

	public Long getLastTime() {
		return lastTime;
	}

	public void setLastTime(Long lastTime) {
		this.lastTime = lastTime;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

}
