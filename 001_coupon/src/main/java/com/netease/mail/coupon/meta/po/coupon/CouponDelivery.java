/*
 * Holds the delivery window of a coupon for a business. The dates and times of day are stored as
 * text in fixed formats, next to create and modify timestamps. The class does no parsing or
 * validation.
 */
package com.netease.mail.coupon.meta.po.coupon;

import com.netease.mail.coupon.meta.Bean;

public class CouponDelivery implements Bean {

	private static final long serialVersionUID = -7951437235708771026L;

	private Long id;
	private Long couponId;
	private Long businessId;
	/**
	 * The date and time bounds are plain strings, so nothing here rejects values in another
	 * format. Zero-padded values in these formats sort lexically in the same order as
	 * chronologically, for example 2015/03/09 before 2015/10/01.
	 */
	private String startDate;//yyyy/MM/dd
	private String endDate;//yyyy/MM/dd
	/**
	 * The time-of-day bounds are kept apart from the date bounds, so an entry can have dates
	 * without times or times without dates.
	 */
	private String startTime;//HH:mm:ss
	private String endTime;//HH:mm:ss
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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
