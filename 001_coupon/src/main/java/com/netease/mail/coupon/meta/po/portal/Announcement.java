/*
 * An announcement with a subject, a target URL, a sequence value and a start and end time. Every
 * member is a plain getter or setter.
 */
package com.netease.mail.coupon.meta.po.portal;

import com.netease.mail.coupon.meta.Bean;

public class Announcement implements Bean {

	private static final long serialVersionUID = -5705680927291383787L;

	private Long id;
	private String subject;
	private String url;
	/**
	 * sequence and the start and end times are stored only. Nothing here orders announcements or
	 * checks the time window, unlike Ad.isOnline.
	 */
	private Long sequence;
	private Long startTime;
	private Long endTime;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
