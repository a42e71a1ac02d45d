/*
 * Formats epoch millis and parses date strings by pattern, creating a new SimpleDateFormat on
 * every call in the default time zone.
 */
package com.netease.mail.coupon.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 时间格式化工具（也作为静态模型暴露给模板）
 */
public class TimeUtil {

	private static final Logger log = Logger.getLogger(TimeUtil.class);

	public static String getTime(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * 按格式解析时间，解析失败返回0
	 */
	public static long getTimeStamp(String date, String pattern) {
		// Null returns 0 without logging; an invalid pattern throws IllegalArgumentException.
		if (date == null) {
			return 0;
		}
		try {
			// parse accepts a matching prefix and ignores trailing text, e.g. "12:30abc" with
			// HH:mm still parses.
			return new SimpleDateFormat(pattern).parse(date).getTime();
		} catch (ParseException e) {
			log.error("parse time failed: " + date + ", pattern: " + pattern);
			return 0;
		}
	}
}
