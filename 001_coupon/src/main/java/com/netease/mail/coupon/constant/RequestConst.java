/*
 * Names of request and response parameters. SEED is the parameter that URLConst.url appends with
 * the digest of the target URL, and SEARCH_START and SEARCH_LEN page the product search.
 */
package com.netease.mail.coupon.constant;

/**
 * Request 或 Response中的参数字段
 * 
 *
 */
public final class RequestConst {
	// 商家ID
	public static final String ID = "id";
	public static final String SEED = "seed";
	// 标记是否刚才注册了用户
	public static final String REGISTER_SUCCESS = "registerSuccess";
	// 分页参数
	public static final String PAGE = "page";
	public static final String PAGE_SIZE = "pageSize";
	// 验证码
	public static final String AUTH_CODE = "authCode";
	// 参数唯一标识
	public static final String IDENTIFIER = "identifier";
	// 参数数字签名
	public static final String ENC = "enc";
	// panel
	public static final String PANEL = "panel";
	// 商品搜索
	public static final String SEARCH_QUERY = "q";
	public static final String SEARCH_START = "start";
	public static final String SEARCH_LEN = "length";
	// 订阅
	public static final String SUBSCRIBE_OP = "op";
	public static final String ID_LIST = "ids";

	// 集团邮箱
	public static final String CORP_USER = "user";
	/**
	 * CORP_USER has the value "user", the same string as ModelConst.USER.
	 */
	public static final String CORP_PASS = "pass";
	public static final String CORP_VERIFY_MSG = "msg";

	// stats
	public static final String STATS_TYPE = "t";
	/**
	 * STATS_TYPE is "t", the same parameter name that URLConst.url writes literally for its type
	 * argument.
	 */
	public static final String STATS_DATA = "r";
	
	// data
	public static final String ENC_UID = "uid";
	public static final String ENC_TYPE = "type";
	
}
