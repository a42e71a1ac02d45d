/*
 * Bounded map that drops the least recently used entry, with get and put serialized on the
 * instance.
 */
package com.netease.mail.coupon.utils.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 线程安全的定长LRU缓存
 */
public class LRUCache<K, V> {

	private final Map<K, V> map;

	public LRUCache(final int maxEntries) {
		// The third argument true orders entries by access, so a get also refreshes an entry;
		// after each put the eldest is removed once size exceeds maxEntries.
		this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				return size() > maxEntries;
			}
		};
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized void put(K key, V value) {
		map.put(key, value);
	}
}
