/*
 * Converts a string to lowercase toneless pinyin, one syllable per Chinese character with no
 * separator, using one pinyin4j output format configured once in the static block.
 */
package com.netease.mail.coupon.utils.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（商家名）
 */
public class PinYinUtil {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so 绿 gives lv.
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 汉字取第一个读音的小写无声调拼音，其他字符转小写原样保留
	 */
	public static String toHanyuPinyin(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			String[] py = null;
			try {
				// Returns null for characters that are not Chinese, and several readings for a
				// polyphonic character, of which only the first is kept.
				py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 格式组合固定且合法，不会发生
			}
			if (py != null && py.length > 0) {
				sb.append(py[0]);
			} else {
				// Anything without a reading is lowercased in place, e.g. 网易A gives wangyia.
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}
}
