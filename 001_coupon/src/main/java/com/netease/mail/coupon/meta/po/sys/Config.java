/*
 * Key and value record: ckey names an entry and param holds its value as a string, alongside an id
 * and create and modify times. It has plain accessors only, and this class never parses or checks
 * param.
 */
package com.netease.mail.coupon.meta.po.sys;

import com.netease.mail.coupon.meta.Bean;

public class Config implements Bean {

	private static final long serialVersionUID = -3110426797376160445L;

	private Long id;
	private String ckey;
	private String param;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCkey() {
		return ckey;
	}

	public void setCkey(String ckey) {
		this.ckey = ckey;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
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
