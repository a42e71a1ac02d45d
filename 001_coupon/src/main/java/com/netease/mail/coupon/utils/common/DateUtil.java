/*
 * Returns midnight of the current day in epoch milliseconds, using the default time zone of
 * Calendar.getInstance().
 */
package com.netease.mail.coupon.utils.common;

import java.util.Calendar;

import org.apache.commons.lang.time.DateUtils;

/**
 * 日期工具（也作为静态模型暴露给模板）
 */
public class DateUtil {

	/**
	 * 今天零点的毫秒数
	 */
	public static long getToday() {
		return DateUtils.truncate(Calendar.getInstance(), Calendar.DATE).getTimeInMillis();
	}
}
