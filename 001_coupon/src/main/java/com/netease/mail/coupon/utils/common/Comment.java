/*
 * Fixed lookup tables that map scores 1 to 10 onto five verbal grades each, built once at class
 * load and unmodifiable.
 */
package com.netease.mail.coupon.utils.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 评价分数（1-10）对应的评语：优惠券、品质、价格、物流
 */
public class Comment {

	public static final Map<Integer, String> YH = table("很不划算", "不划算", "一般", "划算", "很划算");

	public static final Map<Integer, String> PZ = table("很差", "较差", "一般", "好", "很好");

	public static final Map<Integer, String> JG = table("很贵", "偏贵", "一般", "实惠", "很实惠");

	public static final Map<Integer, String> WL = table("很慢", "较慢", "一般", "快", "很快");

	/** 1-2 对应第一档，3-4 第二档，……，9-10 第五档 */
	private static Map<Integer, String> table(String... words) {
		Map<Integer, String> map = new HashMap<Integer, String>();
		for (int score = 1; score <= 10; score++) {
			// Two scores share each word: score 7 gives (7 - 1) / 2 = 3, the fourth word. Scores
			// outside 1-10 have no entry, so get returns null for them.
			map.put(score, words[(score - 1) / 2]);
		}
		return Collections.unmodifiableMap(map);
	}
}
