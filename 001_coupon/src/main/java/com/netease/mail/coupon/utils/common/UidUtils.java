/*
 * Masks the local part of an address, or of the whole string when it has no '@'.
 */
package com.netease.mail.coupon.utils.common;

public class UidUtils {

	/**
	 * 隐去邮箱用户名的后一半，如 abcdef@163.com -> abc***@163.com
	 */
	public static String maskUid(String uid) {
		if (uid == null) {
			return null;
		}
		int end = uid.indexOf('@');
		if (end < 0) {
			end = uid.length();
		}
		StringBuilder sb = new StringBuilder(uid);
		for (int i = end / 2; i < end; i++) {
			sb.setCharAt(i, '*');
		}
		return sb.toString();
	}
}
