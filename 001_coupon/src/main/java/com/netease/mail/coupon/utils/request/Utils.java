/*
 * Request helpers: client IP from X-Forwarded-For or the socket address, file extension, and UTF-8
 * URL decoding.
 */
package com.netease.mail.coupon.utils.request;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 请求相关工具
 */
public class Utils {

	/**
	 * 请求方IP：先取 X-Forwarded-For 的第一个地址，没有则取 remoteAddr
	 */
	public static String getRequestIP(HttpServletRequest req) {
		String forwarded = req.getHeader("X-Forwarded-For");
		if (StringUtils.isNotBlank(forwarded)) {
			for (String ip : StringUtils.split(forwarded, ',')) {
				ip = ip.trim();
				if (ip.length() > 0 && !"unknown".equalsIgnoreCase(ip)) {
					return ip;
				}
			}
		}
		return req.getRemoteAddr();
	}

	/**
	 * Same result as getRequestIP.
	 */
	public static String getClientIP(HttpServletRequest req) {
		return getRequestIP(req);
	}

	/**
	 * 文件扩展名，不带点
	 */
	public static String getSuffix(String fileName) {
		// a.tar.gz gives gz, a name with no dot gives an empty string, and null gives null.
		return FilenameUtils.getExtension(fileName);
	}

	/**
	 * UTF-8 URL解码
	 */
	public static String decodeUrl(String s) {
		try {
			// A plus sign decodes to a space; a malformed percent sequence throws
			// IllegalArgumentException.
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
