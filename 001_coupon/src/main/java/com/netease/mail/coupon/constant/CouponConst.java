/*
 * Numeric counts, the field name "enc" (equal to RequestConst.ENC), an attribute key and an image
 * base URL shared across the coupon code.
 */
package com.netease.mail.coupon.constant;

/**
 * Coupon常量定义
 * 
 */
public final class CouponConst {

	public static final long DEFAULT_ID = 0;
	public static final int TOP_NUM = 5;
	public static final int SELECTED_NUM = 4;
	public static final int PRODUCT_SEARCH_NUM = 9;
	
	
	/** 数据加密字段名 */
	// 用户ID
	public static final String UID = "uid";
	public static final String ENC = "enc";
	
	public static final String UUID_ATTR_KEY = "__uuid__";
	
	public static final String IMAGE_SIZE_RESET_URL = "http://imgsize.ph.126.net/";
}
