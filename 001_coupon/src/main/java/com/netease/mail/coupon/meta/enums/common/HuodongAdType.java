/*
 * Ad placement positions on pages such as the home page, auction, topic and coupon pages, each
 * bound to a label returned by getMsg.
 */
package com.netease.mail.coupon.meta.enums.common;

/**
 * 广告位置类型
 */
public enum HuodongAdType
{
	INDEX_BANNER("首页头部广告"),//首页头部
	MAIN_BODY_BANNER("首页中部广告"),//首页主体
    HUODONG_BANNER("活动头部广告"),//活动列表
    AUCTION_BANNER("竞拍头部广告"),//竞拍活动
    AUCTION_BOTTOM("竞拍底部广告"),//竞拍等活动
	
	LIANGPIN("良品广告"),
	
	ZHUANTI("次标签专题广告"),//专题中心的次标签广告
    MAIN_ZHUANTI("主标签专题广告"),//专题中心的主标签广告

	COUPONS_LEFT("全部优惠券左侧广告"),//优惠券页面左侧

	SEARCH_ITEM_MIDDLE("商品单页中部广告");//商品单页
	/**
	 * Set once by the constructor and package-private, so same-package code can also read it
	 * directly.
	 */
	String msg;
	
	private HuodongAdType(String msg)
	{
		this.msg = msg;
	}
	
	public String getMsg()
	{
		return msg;
	}
}
