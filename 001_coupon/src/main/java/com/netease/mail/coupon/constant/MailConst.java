/*
 * Template file names, model field names, subjects and sender values for the coupon, subscribe,
 * expired-alert and auction mails. TITLE_FMT fills {0} and {1}: formatting with "A" and "B" yields
 * a subject ending in "A-B优惠券".
 */
package com.netease.mail.coupon.constant;

import java.text.MessageFormat;

/**
 * Coupon邮件相关字段
 * 
 * 
 */
public class MailConst {

	public static final String TMPL_COUPON = "coupon_120425.ftl";
	public static final String TMPL_SUBSCRIBE = "subscribe_120425.ftl";
	public static final String TMPL_EXPIRED_ALERT = "expiredAlert_120706.ftl";
	public static final String TMPL_AUCTION = "auction_120508.ftl";

	public static final String FIELD_UID = "uid";
	/**
	 * The encoded form of the uid travels under its own field, "uidX", next to the plain "uid".
	 */
	public static final String FIELD_UID_ENCODE = "uidX";
	public static final String FIELD_COUPON = "couponDetail";
	public static final String FIELD_COUPONS = "couponDetails";
	public static final String IS_SPECIAL_COUPON_MAIL="isSpecialCouponMail";
	public static final String FIELD_BUSINESS_PRODUCTS = "businessProducts";
	
	public static final String COUPON_ENC_PARAM = "couponEnc";

	public static final String AUCTION_TYPE = "auctionType";
	public static final String AUCTION_ITEM = "auctionItem";
	public static final String AUCTION_COUPON = "coupon";
	// 如果字段过多，可考虑字符串模板
	public static final MessageFormat TITLE_FMT = new MessageFormat("您已从网易优惠券领取了{0}-{1}优惠券");
	public static final String AUCTION_TITLE = "恭喜您竞拍成功，请查看您的领奖详情";

	/**
	 * SENDER and FROM hold the same string.
	 */
	public static final String SENDER = "sender@coupon.example";
	public static final String FROM = "sender@coupon.example";
	public static final String FROM_NAME = "网易优惠券";

	public static final String MFAST_HOST = "mfast.example";

}
