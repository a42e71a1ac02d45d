/*
 * Serializable bean for one tag-to-business link, holding the link id, tag id, business id and a
 * sequence number alongside the business and tag names, with plain accessors and no checks.
 */
package com.netease.mail.coupon.meta.vo.tag;

import com.netease.mail.coupon.meta.Bean;

public class BusinessTagVO implements Bean {

	private static final long	serialVersionUID	= 216530784847651255L;

	private Long				id;
	private Long				tagId;
	private Long				businessId;
	/**
	 * Boxed Long like the ids, so each is null until set; nothing here orders by sequence.
	 */
	private Long				sequence;

	private String				businessName;
	private String				tagName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTagId() {
		return tagId;
	}

	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

}
