/*
 * Holds one mapping from a fakeCode string to a memberCouponId and a couponItemId, with a status
 * and create and modify timestamps. It is a plain data holder with no logic of its own.
 */
package com.netease.mail.coupon.meta.po.coupon;

import com.netease.mail.coupon.meta.Bean;

public class CouponFakeCodeMap implements Bean {

	private static final long serialVersionUID = 5390193800761459300L;

	private Long id;
	/**
	 * The fake code is stored as given, without the encryption that CouponItem applies to its own
	 * codes.
	 */
	private String fakeCode;
	private Long memberCouponId;
	private Long couponItemId;
	/**
	 * The status is a nullable Integer with no range enforced in this class.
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

	public String getFakeCode() {
		return fakeCode;
	}

	public void setFakeCode(String fakeCode) {
		this.fakeCode = fakeCode;
	}

	public Long getMemberCouponId() {
		return memberCouponId;
	}

	public void setMemberCouponId(Long memberCouponId) {
		this.memberCouponId = memberCouponId;
	}

	public Long getCouponItemId() {
		return couponItemId;
	}

	public void setCouponItemId(Long couponItemId) {
		this.couponItemId = couponItemId;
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
