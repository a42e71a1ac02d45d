/*
 * Return codes exchanged with surrounding systems, all held as strings. Some are words such as
 * SUCCESS and FAIL, while UNKOWN_ERROR, PAGE_NOT_FOUND and NOT_LOGIN carry HTTP status numbers as
 * text ("500", "404", "403"). Compare them with equals, not ==.
 */
package com.netease.mail.coupon.constant;

/**
 * 周边系统返回码
 * 
 *
 */
public final class RetCode {

	// 成功
	public static final String SUCCESS = "SUCCESS";

	// 失败
	public static final String FAIL = "FAIL";

	// 未知错误
	public static final String UNKOWN_ERROR = "500";

	// 页面不存在
	public static final String PAGE_NOT_FOUND = "404";

	// 参数不正确
	public static final String INVALID_PARAMETER = "INVALID_PARAMETER";

	// 参数缺失
	public static final String MISSING_PARAMETER = "MISSING_PARAMETER";

	// 获取Session失败
	public static final String NOT_LOGIN = "403";

	// 获取Session失败
	public static final String FETCH_AUTH_FAILD = "FETCH_AUTH_FAILD";

	// 未知URL前缀
	public static final String UNKOWN_URL_PREFIX = "UNKOWN_URL_PREFIX";
	
	// JIFEN_SERVER
	public static final String JIFEN_SERVER_UNCONNECTED = "JIFEN_SERVER_UNCONNECTED";
	/**
	 * Each outside service has a pair of codes: one for a lost connection and one for a failed
	 * call.
	 */
	public static final String JIFEN_SERVICE_FAILED = "JIFEN_SERVICE_FAILED";
	
	// URS
	public static final String URS_SERVER_UNCONNECTED = "URS_SERVER_UNCONNECTED";
	public static final String URS_SERVICE_FAILED = "URS_SERVICE_FAILED";
	
	// CLUB
	public static final String CLUB_SERVICE_UNCONNECTED = "CLUB_SERVICE_UNCONNECTED";
	/**
	 * Unlike the JIFEN and URS pairs, the club pair names its connection code
	 * CLUB_SERVICE_UNCONNECTED.
	 */
	public static final String CLUB_SERVICE_FAILED = "CLUB_SERVICE_FAILED";
	
	// 优惠券错误代码
	public static final String NOT_EXIST_COUPON = "NOT_EXIST_COUPON";

	// 商家不存在
	public static final String NOT_EXIST_BUSINESS = "NOT_EXIST_BUSINESS";
}
