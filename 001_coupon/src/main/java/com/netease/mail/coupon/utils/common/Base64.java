/*
 * Static Base64 helpers built on java.util.Base64.
 */
package com.netease.mail.coupon.utils.common;

/**
 * Base64编解码
 */
public class Base64 {

	/**
	 * @param lineSep 是否每76个字符换行（\r\n）
	 */
	public static String encodeToString(byte[] data, boolean lineSep) {
		return lineSep ? java.util.Base64.getMimeEncoder().encodeToString(data)
				: java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * 输入非法时返回null
	 */
	public static byte[] decode(String s) {
		if (s == null) {
			return null;
		}
		try {
			// The MIME decoder ignores line breaks and characters outside the alphabet, so wrapped
			// input decodes too.
			return java.util.Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
