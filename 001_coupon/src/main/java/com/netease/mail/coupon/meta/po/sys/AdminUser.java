/*
 * Data holder pairing an id with an email address and create and modify times; each field is
 * boxed, starts as null and is read and written only through plain accessors.
 */
package com.netease.mail.coupon.meta.po.sys;

import com.netease.mail.coupon.meta.Bean;

public class AdminUser implements Bean {

	private static final long serialVersionUID = -812195149754340441L;

	private Long id;
	private String email;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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
