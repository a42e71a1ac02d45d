/*
 * Picks up to n random elements by shuffling a copy of the list.
 */
package com.netease.mail.coupon.utils.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomUtils {

	/**
	 * 随机取至多n个元素，返回新列表，不改动原列表
	 */
	public static <T> List<T> getRandomItems(List<T> list, int n) {
		List<T> copy = new ArrayList<T>(list);
		Collections.shuffle(copy);
		// n at or above the size returns the whole shuffled copy; a negative n gives an empty
		// list.
		return n < copy.size() ? new ArrayList<T>(copy.subList(0, Math.max(n, 0))) : copy;
	}
}
