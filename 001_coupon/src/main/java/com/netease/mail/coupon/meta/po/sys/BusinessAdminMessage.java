/*
 * Data holder for one message addressed to a business administrator: it carries the businessId and
 * adminUid, a messageType string, subject and content text, a read flag, and create and modify
 * times. All fields are boxed and set only through plain setters, so a fresh instance is entirely
 * null.
 */
package com.netease.mail.coupon.meta.po.sys;

import com.netease.mail.coupon.meta.Bean;

public class BusinessAdminMessage implements Bean {

	private static final long serialVersionUID = 7363988775923955844L;

	private Long id;
	private Long businessId;
	private String adminUid;
	private String messageType;
	private String subject;
	private String content;
	/**
	 * The read flag is an Integer rather than a boolean, so it can be null and its allowed values
	 * are not limited here.
	 */
	private Integer hasRead;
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

	public String getAdminUid() {
		return adminUid;
	}

	public void setAdminUid(String adminUid) {
		this.adminUid = adminUid;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getHasRead() {
		return hasRead;
	}

	public void setHasRead(Integer hasRead) {
		this.hasRead = hasRead;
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
