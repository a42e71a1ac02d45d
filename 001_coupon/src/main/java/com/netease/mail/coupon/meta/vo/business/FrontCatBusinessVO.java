/*
 * Data holder for a business placed in a category at a given sequence, plus the business display
 * name. All fields are plain and written through setters.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;

public class FrontCatBusinessVO implements Bean {

	private static final long	serialVersionUID	= -5391021987160443385L;

	private Long				id;
	private Long				businessId;
	private Long				categoryId;
	private Long				sequence;

	/**
	 * Declared apart from the id fields; nothing in this class derives it from businessId, so it
	 * stays null unless a caller sets it.
	 */
	private String				businessName;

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

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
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

}
