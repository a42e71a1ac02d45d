/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters; null input
 * throws.
 */
package com.netease.mail.coupon.utils.common;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

public class MD5Utils {

	/**
	 * UTF-8字节的MD5，32位小写十六进制
	 */
	public static String encode(String s) {
		return DigestUtils.md5DigestAsHex(s.getBytes(StandardCharsets.UTF_8));
	}
}
