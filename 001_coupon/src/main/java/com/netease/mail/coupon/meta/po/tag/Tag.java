/*
 * Data holder for one tag under a categoryId, with a name, two ordering values, and create and
 * modify times. All fields are boxed with plain getters and setters, so an unset field reads as
 * null.
 */
package com.netease.mail.coupon.meta.po.tag;

import com.netease.mail.coupon.meta.Bean;

public class Tag implements Bean {

	private static final long serialVersionUID = -6049095099460953009L;

	private Long id;
	private Long categoryId;
	private String name;
	private Long sequence;
	/**
	 * A second ordering value kept apart from sequence; the two are independent and neither is
	 * derived from the other here.
	 */
	private Long recomSequence;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public Long getRecomSequence() {
		return recomSequence;
	}

	public void setRecomSequence(Long recomSequence) {
		this.recomSequence = recomSequence;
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
