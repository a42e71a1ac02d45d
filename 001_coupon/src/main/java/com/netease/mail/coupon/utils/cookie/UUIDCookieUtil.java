/*
 * Gives each visitor a stable id: the first non-blank COUPON_UUID cookie is reused, otherwise a
 * random UUID without dashes (32 hex characters) is issued as a one-year, HttpOnly cookie for path
 * /. Either way the id is stored as a request attribute, so later code in the same request can
 * read it before the browser has stored a new cookie.
 */
package com.netease.mail.coupon.utils.cookie;

import com.netease.mail.coupon.constant.CouponConst;

import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * 访客标识cookie：没有则生成UUID写入cookie，并放入request属性 __uuid__
 */
public class UUIDCookieUtil {

	public static final String COOKIE_NAME = "COUPON_UUID";

	/**
	 * One year in seconds: 365 × 24 × 3600 = 31,536,000.
	 */
	private static final int MAX_AGE = 365 * 24 * 3600;

	public static void setUUIDCookie(HttpServletRequest req, HttpServletResponse res) {
		String uuid = null;
		Cookie[] cookies = req.getCookies();
		if (cookies != null) {
			for (Cookie c : cookies) {
				if (COOKIE_NAME.equals(c.getName()) && StringUtils.isNotBlank(c.getValue())) {
					uuid = c.getValue();
					break;
				}
			}
		}
		if (uuid == null) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			Cookie cookie = new Cookie(COOKIE_NAME, uuid);
			cookie.setPath("/");
			cookie.setMaxAge(MAX_AGE);
			cookie.setHttpOnly(true);
			res.addCookie(cookie);
		}
		req.setAttribute(CouponConst.UUID_ATTR_KEY, uuid);
	}
}
