/*
 * Keys under which data is placed in the model for the views to read. Several values repeat:
 * BUSINESS and BUSINESS_SEARCH are both "business", UID matches CouponConst.UID, and PAGE, PANEL
 * and PRODUCT_QUERY_STRING match RequestConst parameter names. Wherever both constants in such a
 * pair are used as keys, they address the same entry.
 */
package com.netease.mail.coupon.constant;

/**
 * Model中的键名
 * 
 *
 */
public final class ModelConst {
	// 用户ID
	public static final String UID = "uid";
	// 注册成功
	public static final String REGISTER_SUCCESS = "registerSuccess";
	// 前台分类
	public static final String FRONT_CATEGORIES = "frontCategories";
	// 热门标签
	public static final String CATE_HOT_TAGS = "cateHotTags";
	// 广告Banner
	public static final String INDEX_BANNER_ADS = "ads";
	/**
	 * Distinct from INDEX_BANNER_ADS ("ads"), so both ad lists can sit in one model.
	 */
	public static final String MAIN_BODY_ADS = "adsBanner";
	// 主页公告
	public static final String ANNOUNCEMENTS = "announcementList";
	// 活动Ads
	public static final String HUODONG_ADS = "huodongAds";
	// 页面请求平台，is iphone/android
	public static final String PLATFORM = "platform";
	// 当前时间
	public static final String CURRENT_TIME = "currentTime";
	// 所有商家
	public static final String BUSINESSES = "businesses";
	/**
	 * The value is "businessAList"; the constant name drops the list suffix, so templates must use
	 * the value.
	 */
	public static final String BUSINESSCLASSA = "businessAList";
	// 商家数目
	public static final String BUSINESS_COUNT = "businessCount";
	// 已选优惠券
	public static final String SELECTED_COUPONS = "selectedCoupons";
	// 新券
	public static final String NEW_COUPONS = "newCoupons";
	// 秒杀优惠券
	public static final String MIAOSHA_COUPONS = "miaoshaCoupons";
	// 热门
	public static final String TOP_COUPONS = "topCoupons";
	// 精品汇总
	public static final String LINKS = "links";
	// 精彩推荐
	public static final String RECOMMENDS = "recommendList";
	// 专题公社
	public static final String TOPICS = "topicList";
	// 首页主要专题
	public static final String MAIN_TOPICS = "mainTopicList";
	// 剩下的几个优惠券列表 
	public static final String COUPONS_LEFTS = "couponsLeftList";
	// 宣传内容
	public static final String PROMOTION = "promotion";
	// 子卡cart上的优惠券
	public static final String TOP_ZK_COUPONS = "topZKCoupons";
	// 商家信息/商品列表
	public static final String BUSINESS = "business";
	/**
	 * A plain "status"; the auction user status has its own key, AUCTION_USER_STATUS.
	 */
	public static final String STATUS = "status";
	public static final String HOT_PRODUCTS = "hotProducts";
	public static final String BUSINESS_ANNOUNCEMENT = "announcement";
	public static final String BUSINESS_SERVICE = "services";
	public static final String BUSINESS_RELATIVE = "relative";
	public static final String BUSINESS_RELATIVE_PRODUCTS = "relativeProducts";
	// 商家热门商品Map
	public static final String HOT_PRODUCT_MAP = "hotProductMap";
	// 商家类别Map
	public static final String BUSINESS_CATEGORY_MAP = "businessCategoryMap";
	// 当前用户 有时候多省略后缀
	public static final String USER = "user";
	// 领用券详情
	public static final String TYPE_NAME = "typeName";
	/**
	 * PAGE through CODE are short generic keys; "page" and "panel" are also request parameter
	 * names in RequestConst.
	 */
	public static final String PAGE = "page";
	public static final String URL = "url";
	public static final String TAG_INFO = "tagInfo";
	public static final String CID = "cid";
	public static final String BID = "bid";
	public static final String ORDER = "order";
	/**
	 * The same string "coupon" is also ViewNames.COUPON and MailConst.AUCTION_COUPON, which belong
	 * to other namespaces (view names and mail fields).
	 */
	public static final String COUPON = "coupon";
	public static final String TAGS = "tags";
	public static final String BUSINESS_TAGS = "businessTags";
	public static final String PANEL = "panel";
	public static final String CODE = "code";
	// 商品搜索
	public static final String SEARCH_KEY = "searchKey";
	public static final String PRODUCT_SEARCH_DATA = "productSearchData";
	public static final String PRODUCT_SEARCH_SIZE = "productSearchSize";
	// 商品搜索结果页面中使用，商家相关
	public static final String BUSINESS_SEARCH = "business";
	/**
	 * Used alongside BUSINESS_SEARCH on the product search results page; "coupons" does not clash
	 * with any other coupon key in this class.
	 */
	public static final String BUSINESS_COUPONS = "coupons";
	public static final String PRODUCT_QUERY_STRING = "q";

	// 集团企业邮箱
	public static final String CORP_ISBINDED = "isCorpBinded";
	public static final String CORP_COUPONS = "corpCoupons";
	public static final String CORP_VERIFY_FAILED = "verifyFailed";
	
	// 邮件订阅
	public static final String SUBSCRIBE_CONFIG = "userSubscribeConfig";
	/**
	 * The value is "businessIds", while the request-side ID_LIST is just "ids".
	 */
	public static final String SUBSCRIBE_BIDS = "businessIds";
	
	// 分享
	public static final String SHARE_CBSITE = "callbackSite";
	public static final String SHARE_LIST = "shares";

	// UA
	public static final String USER_AGENT = "userAgent";
	
	// Monthly Login
	public static final String MONTH_LOGIN = "__monthLogin";
	
	// teambuy
	public static final String AUCTION_LIST = "auctionList";
	public static final String RECORD_LIST = "recordList";
	public static final String CURRENT_AUCTION = "currentAuction";
	/**
	 * The value spells "Action", not "Auction", unlike the neighbouring auction keys.
	 */
	public static final String NEXTTERM_ACTION = "nexttermAction";
	public static final String AUCTION_USER_STATUS = "userStatus";
	public static final String AUCTION_BANNER = "bannerList";
	public static final String AUCTION_BOTTOM = "bottomList";
	
	/**
	 * 导购API相关返回
	 */
	public static final String CATEGORY_1 = "categoryId1";
    /**
     * Numbered 1 to 3, in step with CATEGORY_WRAP_LIST_1 to _3 below.
     */
    public static final String CATEGORY_2 = "categoryId2";
    public static final String CATEGORY_3 = "categoryId3";
    
    /**
     * PSORT, BSRCID and HASQUAN use their names in lower case as values, while TAG_ID and BRAND_ID
     * use camel case ("tagId", "brandId").
     */
    public static final String PSORT = "psort";
    public static final String BSRCID = "bsrcid";
    public static final String HASQUAN = "hasquan";
    public static final String TAG_ID = "tagId";
    public static final String BRAND_ID = "brandId";
    
    /**
     * Spelled "catalogMap" even though the constant reads CATELOG_MAP; templates see the value.
     */
    public static final String CATELOG_MAP = "catalogMap";
    public static final String CATEGORY_WRAP_LIST_1 = "categoryWrapList1";
    public static final String CATEGORY_WRAP_LIST_2 = "categoryWrapList2";
    public static final String CATEGORY_WRAP_LIST_3 = "categoryWrapList3";
    public static final String CATE_TAG_LIST_MAP = "cateTagListMap";
    /**
     * The value "brandList" lacks the cate prefix that the constant name carries.
     */
    public static final String CATE_BRAND_LIST = "brandList";
    public static final String CATE_PRODUCT_MAP = "cateProductMap";
    public static final String ATTRIBUTE_WRAP_LIST = "attributeWrapList";
    public static final String BUSINESS_CATE_LIST = "businessCateList";
    public static final String COUPON_CATE_TOP_LIST = "couponCateTopList";
    
    public static final String RELATED_COUPON_LIST = "relatedCouponList";
}
