/*
 * Holds a coupon chosen for display, with a description, image, ordering, a start and end time and
 * a deleteTime used as a soft-delete marker. isValid combines the two: a record counts as valid
 * only when it is not marked deleted and the current time lies strictly inside its window. Because
 * isValid reads the system clock, the same record can change from valid to invalid between calls.
 */
package com.netease.mail.coupon.meta.po.coupon;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;

public class ChosenCoupon implements Bean {

	private static final long serialVersionUID = 3813245688423422068L;

	private Long id;
	private Long couponId;
	private Long businessId;
	private String description;
	private String imagePath;
	private Integer cdnStatus;
	private Long sequence;
	private Long startTime;
	private Long endTime;
	/**
	 * Both null and 0 mean the record is not deleted, and isValid treats any other value as
	 * deleted.
	 */
	private Long deleteTime;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Integer getCdnStatus() {
		return cdnStatus;
	}

	public void setCdnStatus(Integer cdnStatus) {
		this.cdnStatus = cdnStatus;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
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

	public Long getDeleteTime() {
		return deleteTime;
	}

	public void setDeleteTime(Long deleteTime) {
		this.deleteTime = deleteTime;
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

	// 未删除且在推荐时间内
	@VirtualProperty
	public boolean isValid() {
		// Deletion is checked before the time window, so a deleted record is invalid even inside
		// its window. For example, a deleteTime of 0 falls through to the window check, while a
		// deleteTime of 5 returns false at once.
		if (this.deleteTime != null && this.deleteTime != 0) {
			return false;
		}
		// Both bounds are strict and compared with System.currentTimeMillis. With a start of 1000
		// and an end of 2000, a now of 1500 gives true, while a now of 1000 or 2000 gives false,
		// as does any null bound.
		long now = System.currentTimeMillis();
		return this.startTime != null && this.endTime != null
				&& this.startTime < now && this.endTime > now;
	}
}
