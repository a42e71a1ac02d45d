/*
 * Join record placing a tag on a business: it pairs businessId with tagId and adds a sequence
 * value plus create and modify times. All fields are boxed with plain accessors.
 */
package com.netease.mail.coupon.meta.po.tag;

import com.netease.mail.coupon.meta.Bean;

public class BusinessTag implements Bean {

	private static final long serialVersionUID = 7504195401581615464L;

	private Long id;
	private Long businessId;
	private Long tagId;
	/**
	 * Ordering value stored as given; nothing in this class sorts by it or keeps it unique.
	 */
	private Long sequence;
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

	public Long getTagId() {
		return tagId;
	}

	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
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
