/*
 * A member account with login and fetch counters, a JSON text field and a registration source. Two
 * derived views sit on top of the stored fields. isLimited compares fetchCount with fetchLimit.
 * getAntiLogObj and setAntiLogObj convert the antiLog string to and from a MemberAntiLog object
 * through json-lib. To change the object form, read it with getAntiLogObj, change it, and write it
 * back with setAntiLogObj, because the string is the only state kept.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class Member implements Bean {

	private static final long serialVersionUID = -2683709365593869619L;

	private Long id;
	private String uid;
	private String name;
	private Long regtime;
	private Long loginTime;
	private Integer loginCount;
	/**
	 * fetchLimit and fetchCount are nullable and feed only isLimited below. A null in either means
	 * the member is never reported as limited.
	 */
	private Integer fetchLimit;
	private Integer fetchCount;
	private Long lastFetchTime;
	private String antiLog;
	private Long createTime;
	private Long modifyTime;
	private String from;//注册来源，不入库

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getRegtime() {
		return regtime;
	}

	public void setRegtime(Long regtime) {
		this.regtime = regtime;
	}

	public Long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}

	public Integer getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	public Integer getFetchLimit() {
		return fetchLimit;
	}

	public void setFetchLimit(Integer fetchLimit) {
		this.fetchLimit = fetchLimit;
	}

	public Integer getFetchCount() {
		return fetchCount;
	}

	public void setFetchCount(Integer fetchCount) {
		this.fetchCount = fetchCount;
	}

	public Long getLastFetchTime() {
		return lastFetchTime;
	}

	public void setLastFetchTime(Long lastFetchTime) {
		this.lastFetchTime = lastFetchTime;
	}

	public String getAntiLog() {
		return antiLog;
	}

	public void setAntiLog(String antiLog) {
		this.antiLog = antiLog;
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

	@VirtualProperty
	public String getFrom() {
		return from;
	}

	@VirtualProperty
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * Returns true only when both counters are set, fetchLimit is zero or more, and fetchCount has
	 * reached it. For example, limit 3 with count 3 gives true and count 2 gives false. A limit of
	 * 0 gives true even at count 0. Any negative limit, such as -1, always gives false, so a
	 * negative value means no limit.
	 */
	@VirtualProperty
	public boolean isLimited() {
		if (this.fetchLimit == null || this.fetchCount == null) {
			return false;
		}
		return this.fetchLimit >= 0 && this.fetchCount >= this.fetchLimit;
	}

	/**
	 * A blank antiLog yields a fresh empty MemberAntiLog rather than null. Otherwise the text is
	 * parsed as a JSON object and mapped onto MemberAntiLog, and text that is not valid JSON makes
	 * json-lib throw instead of falling back.
	 */
	@VirtualProperty
	public MemberAntiLog getAntiLogObj() {
		if (StringUtils.isNotBlank(this.antiLog)) {
			JSONObject jsonObject = JSONObject.fromObject(this.antiLog);
			return (MemberAntiLog) JSONObject.toBean(jsonObject, MemberAntiLog.class);
		}
		return new MemberAntiLog();
	}

	/**
	 * A null argument leaves antiLog unchanged, so this setter cannot clear the stored JSON.
	 * Clearing needs setAntiLog(null).
	 */
	@VirtualProperty
	public void setAntiLogObj(MemberAntiLog antiLogObj) {
		if (antiLogObj != null) {
			this.antiLog = JSONObject.fromObject(antiLogObj).toString();
		}
	}
}
