/*
 * Read-only pairing of a user id with that user's Stats; both are fixed in the constructor and
 * stored without checks.
 */
package com.netease.mail.coupon.meta.vo.user;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.portal.Stats;

/**
 * 我的优惠券页面的用户信息
 */
public class User implements Bean {

	private static final long	serialVersionUID	= -4408172283956126339L;

	private String				uid;
	private Stats				stats;	// 领券数、节省金额

	public User(String uid, Stats stats) {
		this.uid = uid;
		this.stats = stats;
	}

	public String getUid() {
		return uid;
	}

	public Stats getStats() {
		return stats;
	}

}
