/*
 * Data holder associating a businessId with a corpmail string, plus an id and create and modify
 * times. All fields are boxed and written only through plain setters, and no format check is made
 * on corpmail.
 */
package com.netease.mail.coupon.meta.po.sys;

import com.netease.mail.coupon.meta.Bean;

public class WarnUser implements Bean {

	private static final long serialVersionUID = 785622962772908745L;

	private Long id;
	private Long businessId;
	private String corpmail;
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

	public String getCorpmail() {
		return corpmail;
	}

	public void setCorpmail(String corpmail) {
		this.corpmail = corpmail;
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
