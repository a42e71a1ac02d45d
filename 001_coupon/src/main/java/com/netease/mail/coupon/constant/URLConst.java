/*
 * Prefixes for view forwards and redirects, plus builders for the main-page link and the url.do
 * jump link.
 */
package com.netease.mail.coupon.constant;

import com.netease.mail.coupon.utils.common.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;

/**
 * Coupon中各种URL参数
 * 
 *
 */
public final class URLConst {

	// forward
	public static final String FORWARD = "forward:";

	// 重定向
	public static final String REDIRECT = "redirect:";

	/**
	 * URL 拼装函数
	 */
	public static String main(String uid) {
		// A null or empty uid gives the bare path; otherwise the uid is appended as is, without
		// URL encoding.
		if (StringUtils.isEmpty(uid)) {
			return "/main.do";
		} else {
			return "/main.do?uid=" + uid;
		}
	}

	public static String url(String url, String type) {
		if (StringUtils.isEmpty(url)) {
			return "";
		}
		String seed = MD5Utils.encode(url);
		try {
			url = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String ret = "/url.do?url=" + url + "&" + RequestConst.SEED + "=" + seed;
		if (!StringUtils.isEmpty(type)) {
			ret += "&t=" + type;
		}
		return ret;
	}
	
	public static String url(String url, String type, long businessId) {
		url = url(url, type);
		if(StringUtils.isEmpty(url)) {
			return "";
		} else {
			// bid is added only for positive ids; zero or a negative id leaves the link unchanged.
			if(businessId > 0) {
				url += "&bid=" + businessId;
			}
			return url;
		}
	}

}
