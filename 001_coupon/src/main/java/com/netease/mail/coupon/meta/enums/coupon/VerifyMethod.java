/*
 * Verification methods ranked by level 1 to 3; fromCoupon derives one from a coupon's flags, while
 * fromLevel, max and upLevel compare or raise levels.
 */
package com.netease.mail.coupon.meta.enums.coupon;

import com.netease.mail.coupon.meta.po.coupon.Coupon;

public enum VerifyMethod
{
	CAPTCHA(1),SMS(2),SMS_UP(3);
	private int level;

	VerifyMethod(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public static VerifyMethod fromCoupon(Coupon coupon) {
		// Checked first, so SMS_UP wins when both flags are set.
		if (coupon.isMOVerify()) {
			return SMS_UP;
		} else if (coupon.isVerifyMobile()) {
			return SMS;
		} else {
			return CAPTCHA;
		}
	}
	/**
	 * Clamps any int into range, so 0 or a negative level gives CAPTCHA and anything above 2 gives
	 * SMS_UP.
	 */
	public static VerifyMethod fromLevel(int level) {
		if (level <= 1) {
			return CAPTCHA;
		} else if (level == 2) {
			return SMS;
		} else {
			return SMS_UP;
		}
	}
	
	public static VerifyMethod max(VerifyMethod a, VerifyMethod b) {
		// On equal levels b is returned.
		return (a.level > b.level) ? a : b;
	}
	
	/**
	 * For example SMS.upLevel(5) is fromLevel(7), clamped to SMS_UP.
	 */
	public VerifyMethod upLevel(int delta) {
		return fromLevel(level + delta);
	}
}
