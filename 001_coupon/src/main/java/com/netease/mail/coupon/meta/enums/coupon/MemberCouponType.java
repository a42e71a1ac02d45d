/*
 * Member coupon list kinds keyed by lowercase strings; from returns the case-sensitive match, or
 * null for null or unknown input.
 */
package com.netease.mail.coupon.meta.enums.coupon;

public enum MemberCouponType {
	FETCHED("fetched"), FAVOURITE("favourite");

	private final String name;

	MemberCouponType(String name) {
		this.name = name;
	}

	public static MemberCouponType from(String s) {
		if (s != null) {
			for (MemberCouponType o : values()) {
				if (s.equals(o.name)) {
					return o;
				}
			}
		}
		return null;
	}
}
