/*
 * Data holder for one Huodong page. It holds a name and linkName, the page title, keywords and
 * description text, an embedded iframe URL with its height, start and end times, and create and
 * modify times. Every field is boxed with a plain getter and setter, and nothing here checks the
 * values or how they relate.
 */
package com.netease.mail.coupon.meta.po.sys;

import com.netease.mail.coupon.meta.Bean;

public class Huodong implements Bean {

	private static final long serialVersionUID = -5858082699340570421L;

	private Long id;
	private String name;
	private String linkName;
	private String title;
	private String keywords;
	private String description;
	private String iframeUrl;
	/**
	 * Height is kept as a nullable Integer; no unit or range is enforced here.
	 */
	private Integer iframeHeight;
	/**
	 * startTime and endTime are accepted as given, including null or an endTime earlier than
	 * startTime.
	 */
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIframeUrl() {
		return iframeUrl;
	}

	public void setIframeUrl(String iframeUrl) {
		this.iframeUrl = iframeUrl;
	}

	public Integer getIframeHeight() {
		return iframeHeight;
	}

	public void setIframeHeight(Integer iframeHeight) {
		this.iframeHeight = iframeHeight;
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
