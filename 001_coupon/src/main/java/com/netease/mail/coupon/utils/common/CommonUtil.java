/*
 * Stateless static helpers for splitting strings, grouping values into maps of lists or sets,
 * paging lists, building URL parameters, normalising coupon names and exposing classes to
 * FreeMarker templates.
 */
package com.netease.mail.coupon.utils.common;

import com.netease.mail.coupon.utils.freemarker.FreemarkerUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 通用工具类（也作为静态模型暴露给模板）
 */
public class CommonUtil {

	/**
	 * 按分隔符拆分字符串，空串或null返回空数组
	 */
	public static String[] split(String s, String sep) {
		// Commons Lang treats each character of sep as a separator and merges adjacent ones, so
		// split("a,,b", ",") gives [a, b].
		String[] ret = StringUtils.split(s, sep);
		return ret == null ? ArrayUtils.EMPTY_STRING_ARRAY : ret;
	}

	public static Set<String> list2Map(String[] arr) {
		return new HashSet<String>(Arrays.asList(arr));
	}

	public static <K, V> void addToListMap(Map<K, List<V>> map, K key, V value) {
		List<V> list = map.get(key);
		if (list == null) {
			list = new ArrayList<V>();
			map.put(key, list);
		}
		list.add(value);
	}

	public static <K, V> void addToSetMap(Map<K, Set<V>> map, K key, V value) {
		Set<V> set = map.get(key);
		if (set == null) {
			set = new HashSet<V>();
			map.put(key, set);
		}
		set.add(value);
	}

	/**
	 * 取 [offset, offset + pageSize) 的一页，越界时返回空列表
	 */
	public static <T> List<T> getPage(List<T> all, int offset, int pageSize) {
		// For 5 items, offset 3 with pageSize 10 gives items 3 and 4, while offset 5 gives an
		// empty list.
		if (offset < 0 || pageSize <= 0 || offset >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(offset, Math.min(all.size(), offset + pageSize)));
	}

	/**
	 * 在url后追加参数，参数值按UTF-8编码
	 */
	public static String appendParams(String url, Map<String, Object> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		for (Map.Entry<String, Object> e : params.entrySet()) {
			// The whole builder is searched, so the first parameter adds '?' when the url has
			// none, and each later one is joined by '&' unless the text already ends in '?' or
			// '&'.
			if (sb.indexOf("?") < 0) {
				sb.append('?');
			} else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
				sb.append('&');
			}
			// Only values are URL-encoded; keys go in as given, and a null value becomes an empty
			// string.
			sb.append(e.getKey()).append('=').append(encode(e.getValue() == null ? "" : String.valueOf(e.getValue())));
		}
		return sb.toString();
	}

	/**
	 * 优惠券展示名：全角字母数字转半角，去掉多余空白
	 */
	public static String formatCouponName(String name) {
		if (name == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(name.length());
		for (char c : name.toCharArray()) {
			if (c == '\u3000') {
				c = ' ';
			} else if (c >= '\uFF01' && c <= '\uFF5E') {
				// The full-width forms U+FF01 to U+FF5E sit 0xFEE0 above their ASCII counterparts,
				// so U+FF21 becomes U+0041, 'A'.
				c = (char) (c - 0xFEE0);
			}
			sb.append(c);
		}
		return sb.toString().trim().replaceAll("\\s+", " ");
	}

	/**
	 * 以类的简单名放入静态模型，模板中可调用其静态方法
	 */
	public static void putStaticModel(Map<String, Object> model, Class<?> c) {
		model.put(c.getSimpleName(), FreemarkerUtil.getStaticModel(c));
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
