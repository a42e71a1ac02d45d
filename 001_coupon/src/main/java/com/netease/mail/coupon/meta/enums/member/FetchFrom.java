package com.netease.mail.coupon.meta.enums.member;

/**
 * 领券来源，即领券地址 user/fetchCoupon/{bId}/{id}/{fetchFrom}.do 中的fetchFrom(不区分大小写)
 */
public enum FetchFrom {
    MAIN,           // 首页
    BUSINESS,       // 商家页
    MYCOUPON,       // 我的优惠券
    TAGSEARCH,      // 标签搜索
    PRODUCTSEARCH,  // 商品搜索
    MAIL,           // 邮箱推广
    HD;             // 活动链接(from=hd)
}
