package com.netease.mail.coupon.meta.enums.common;

/*
 * logo专门放置logo
 * product代表商品的图片
 * coupon代表优惠券的logo
 * front代表前台的logo
 * ad代表广告图片
 * */
public enum UrlPrefixType
{
    LOGO,
    PRODUCT,
    COUPON,
    AD,
    FRONT;
}
