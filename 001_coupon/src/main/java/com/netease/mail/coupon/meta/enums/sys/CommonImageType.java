package com.netease.mail.coupon.meta.enums.sys;

/**
 * 通用图片(CommonImage.type)的类型
 */
public enum CommonImageType {
    SEARCH_CATEGORY,     // 搜索分类图片
    SEARCH_BRAND,        // 搜索品牌logo
    SEARCH_BRAND_LARGE,  // 搜索品牌大logo
    TAG_PAGE,            // 邮箱标签页推广图片
    TOPIC;               // 专题图片
}
