/*
 * Holds one placement of a business under a search category, with a seq for ordering, an online
 * time and an expiration time, plus create and modify timestamps. It is a plain data holder with
 * no logic of its own.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.mail.coupon.meta.Bean;

public class BusinessSearchCat implements Bean {

	private static final long serialVersionUID = 6508135969997929985L;

	private Long id;
	private Long categoryId;
	private Long businessId;
	/**
	 * The ordering is held in seq, and the class keeps no uniqueness rule for it, so two
	 * placements can share the same value.
	 */
	private Long seq;
	/**
	 * The online and expiration times are independent nullable Longs. No method here checks
	 * whether the current time falls between them.
	 */
	private Long onlineTime;
	private Long expirationTime;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getSeq() {
		return seq;
	}

	public void setSeq(Long seq) {
		this.seq = seq;
	}

	public Long getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(Long onlineTime) {
		this.onlineTime = onlineTime;
	}

	public Long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(Long expirationTime) {
		this.expirationTime = expirationTime;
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
