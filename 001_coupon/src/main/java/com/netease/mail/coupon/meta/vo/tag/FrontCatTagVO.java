/*
 * Mutable bean with four boxed Long fields and a tag name, all null until set; it performs no
 * checks or conversions.
 */
package com.netease.mail.coupon.meta.vo.tag;

import com.netease.mail.coupon.meta.Bean;

public class FrontCatTagVO implements Bean {

	private static final long	serialVersionUID	= 6620184373515981190L;

	/**
	 * id is this record's own value, kept separate from tagId and categoryId; none of the setters
	 * enforces any relation between them.
	 */
	private Long				id;
	private Long				tagId;
	private Long				categoryId;
	private Long				sequence;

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

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

}
