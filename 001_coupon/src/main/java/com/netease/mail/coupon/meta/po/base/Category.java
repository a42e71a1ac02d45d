/*
 * Holds one category row, with an id, a pid, a display name, a sequence and create and modify
 * timestamps, all as nullable wrappers behind plain accessors.
 */
package com.netease.mail.coupon.meta.po.base;

import com.netease.mail.coupon.meta.Bean;

public class Category implements Bean {

	private static final long serialVersionUID = -8816037214816190709L;

	private Long id;
	/**
	 * This field is a Long like id, but nothing in this class checks that it refers to an existing
	 * row or that it differs from id.
	 */
	private Long pid;
	private String name;
	private Long sequence;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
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
