/*
 * A record that links a member, by memberId and uid, to a coupon and its business, with creation
 * and modification times. Unlike MemberCoupon, it has no fetch or favourite times and no derived
 * properties.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.mail.coupon.meta.Bean;

public class MemberCouponCollect implements Bean {

	private static final long serialVersionUID = -2097652351697307969L;

	private Long id;
	private Long memberId;
	private String uid;
	private Long businessId;
	/**
	 * businessId and couponId are both stored, so lookups by business do not have to resolve the
	 * coupon first.
	 */
	private Long couponId;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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
