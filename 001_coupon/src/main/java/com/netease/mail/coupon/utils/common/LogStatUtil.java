/*
 * Writes one tab-separated key=value line per call to the log4j logger named stat.
 */
package com.netease.mail.coupon.utils.common;

import org.apache.log4j.Logger;

/**
 * 统计日志：每次一行 key=value
 */
public class LogStatUtil {

	private static final Logger log = Logger.getLogger("stat");

	public static void log(String[] keys, String[] values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keys.length; i++) {
			if (i > 0) {
				sb.append('\t');
			}
			// Missing or null values print as empty, e.g. keys {a, b} with values {x} give a=x, a
			// tab, then b=; extra values are ignored.
			sb.append(keys[i]).append('=').append(i < values.length && values[i] != null ? values[i] : "");
		}
		log.info(sb.toString());
	}
}
