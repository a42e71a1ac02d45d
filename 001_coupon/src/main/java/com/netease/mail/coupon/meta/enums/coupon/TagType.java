package com.netease.mail.coupon.meta.enums.coupon;

/**
 * 标签分2种：主标签和次标签，主标签可以看成是大分类，次标签是更细致的类别分类。
 */
public enum TagType
{	
	/**
	 * 次标签
	 */
	TAG,
	
	/**
	 * 主标签
	 */
	BUSINESS;
}
