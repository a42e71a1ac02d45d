/*
 * A plain record that ties a member id to a coupon id, with a name and creation and modification
 * times. It holds only Long and String fields with matching getters and setters, and has no logic
 * of its own.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.mail.coupon.meta.Bean;

public class FetchLimiter implements Bean {

	private static final long serialVersionUID = -5510166899490730500L;

	private Long id;
	private String name;
	/**
	 * memberId and couponId are the two keys this record links. Both are boxed Longs, so either
	 * stays null until a setter fills it.
	 */
	private Long memberId;
	private Long couponId;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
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
