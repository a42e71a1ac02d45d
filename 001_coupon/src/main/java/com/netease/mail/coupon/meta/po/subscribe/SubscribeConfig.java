/*
 * A member's mail subscription settings. It holds the email address, a monthly flag, a status, a
 * business count, several timestamps for business, monthly and last mail events, and creation and
 * modification times. It has no logic: each field is a plain boxed value with a getter and setter.
 */
package com.netease.mail.coupon.meta.po.subscribe;

import com.netease.mail.coupon.meta.Bean;

public class SubscribeConfig implements Bean {

	private static final long serialVersionUID = -2103126491399876397L;

	private Long id;
	private Long memberId;
	private String email;
	/**
	 * subscribeMonthly is a Boolean object, so it has three states: true, false and null when
	 * unset.
	 */
	private Boolean subscribeMonthly;
	private Integer status;
	private Long businessCount;
	private Long businessTime;
	private Long monthlyTime;
	/**
	 * lastMailTime and the other event times are only stored here. Nothing in this class updates
	 * them when mail is sent.
	 */
	private Long lastMailTime;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getSubscribeMonthly() {
		return subscribeMonthly;
	}

	public void setSubscribeMonthly(Boolean subscribeMonthly) {
		this.subscribeMonthly = subscribeMonthly;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getBusinessCount() {
		return businessCount;
	}

	public void setBusinessCount(Long businessCount) {
		this.businessCount = businessCount;
	}

	public Long getBusinessTime() {
		return businessTime;
	}

	public void setBusinessTime(Long businessTime) {
		this.businessTime = businessTime;
	}

	public Long getMonthlyTime() {
		return monthlyTime;
	}

	public void setMonthlyTime(Long monthlyTime) {
		this.monthlyTime = monthlyTime;
	}

	public Long getLastMailTime() {
		return lastMailTime;
	}

	public void setLastMailTime(Long lastMailTime) {
		this.lastMailTime = lastMailTime;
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
