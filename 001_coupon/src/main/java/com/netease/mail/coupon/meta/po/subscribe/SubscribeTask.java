/*
 * Data holder for one task row linking a businessId to a couponId, with an Integer status and
 * create and modify times. Each field has a plain getter and setter and starts as null; nothing
 * here validates the values or relates them to each other.
 */
package com.netease.mail.coupon.meta.po.subscribe;

import com.netease.mail.coupon.meta.Bean;

public class SubscribeTask implements Bean {

	private static final long serialVersionUID = 4272733924472108865L;

	private Long id;
	private Long businessId;
	private Long couponId;
	/**
	 * Status is stored as a bare Integer, so this class enforces no allowed values and no
	 * transition rules.
	 */
	private Integer status;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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
