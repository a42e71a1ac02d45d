/*
 * User coupon list kinds keyed by strings; from matches case-sensitively and returns null for null
 * or unknown input, so "fetchedall" gives null.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum UserCouponType {
	FETCHED_ALL("fetchedAll"), FETCHED("fetched"), EXPIRED("expired"),
	FAVOURITE("favourite");

	private final String name;

	UserCouponType(String name) {
		this.name = name;
	}

	public static UserCouponType from(String s) {
		if (s != null) {
			for (UserCouponType o : values()) {
				if (s.equals(o.name)) {
					return o;
				}
			}
		}
		return null;
	}
}
