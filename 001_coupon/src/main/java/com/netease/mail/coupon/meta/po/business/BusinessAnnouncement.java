/*
 * Holds one announcement for a business, with a subject, an ordering sequence, a start and end
 * time, a link url and create and modify timestamps. It is a plain data holder, and nothing here
 * checks the time window or the url.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.mail.coupon.meta.Bean;

public class BusinessAnnouncement implements Bean {

	private static final long serialVersionUID = 7881037001959086022L;

	private Long id;
	private Long businessId;
	private String subject;
	/**
	 * The sequence is a nullable Long with no default, so any ordering code must handle a null
	 * value.
	 */
	private Long sequence;
	/**
	 * startTime and endTime are set independently, and nothing here enforces that the start comes
	 * before the end or that either is present.
	 */
	private Long startTime;
	private Long endTime;
	/**
	 * The url is stored exactly as given, because this class, unlike Business and BusinessProduct,
	 * has no adjust step that adds a prefix.
	 */
	private String url;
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

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
