/*
 * Immutable view of a subscription setting, an email and a monthly flag, built either from a
 * SubscribeConfig record or from the two values directly.
 */
package com.netease.mail.coupon.meta.vo.subscribe;

import com.netease.mail.coupon.meta.po.subscribe.SubscribeConfig;

public class SubscribeConfigVO {

	private final String	email;
	private final boolean	subscribeMonthly;

	public String getEmail() {
		return email;
	}

	public boolean isSubscribeMonthly() {
		return subscribeMonthly;
	}

	/**
	 * Reads both values once, so later changes to subscribeConfig are not seen here.
	 */
	public SubscribeConfigVO(SubscribeConfig subscribeConfig) {
		this.email = subscribeConfig.getEmail();
		this.subscribeMonthly = subscribeConfig.getSubscribeMonthly();
	}

	public SubscribeConfigVO(String email, boolean subscribeMonthly) {
		this.email = email;
		this.subscribeMonthly = subscribeMonthly;
	}
}
