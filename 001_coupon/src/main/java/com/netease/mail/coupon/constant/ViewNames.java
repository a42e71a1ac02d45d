/*
 * Names of views, some with directory parts such as "catalog/index". BUSINESS maps to "vender",
 * not to its own name. REDIRECT here is the view name "redirect", without the trailing colon of
 * URLConst.REDIRECT, so it selects a page rather than acting as a redirect prefix.
 */
package com.netease.mail.coupon.constant;

/**
 * 视图定义
 *
 * 
 */
public final class ViewNames {

	// 错误页面
	public static final String ERROR = "error";

	// 首页
	public static final String MAIN = "main";

	// 导航
	public static final String NAVIGATION = "nav";

	// 帮助
	public static final String HELP = "help";

	// 注销
	public static final String LOGOUT = "logout";

	// 商家
	public static final String BUSINESS = "vender";

	// 领用券详情
	public static final String COUPON = "coupon";

	// 我的优惠券
	public static final String MYCOUPON = "mycoupon";

	// 活动
	public static final String ACTIVITY = "activity";

	// 标签搜索
	public static final String TAGSEARCH = "tagsearch";

	// 站外服务域名
	public static final String SITES = "data/sites";
	
	// 跳转
	public static final String REDIRECT = "redirect";

	/**
	 * A three-level path under ext/, like CORP_COUPON.
	 */
	public static final String MAIL_BANNER = "ext/campaign/js5promotion";
	
	public static final String PRODUCT_SEARCH = "productsearch";
	
	// 集团企业邮箱
	public static final String CORP_COUPON = "ext/special/120208/index";
	
	// 邮件订阅
	public static final String SUBSCRIBE = "subscribe";
	
	// 分享
	public static final String SHARE = "share";
	
	public static final String ZHUSHOU = "zhushou";
	
	public static final String SLOGAN = "slogan";
	
	// 竞拍页面
	public static final String AUCTION = "auction";

	//分类页
	public static final String CATALOG = "catalog/index";

	//搜索页
	public static final String SEARCH = "search/search";
}
