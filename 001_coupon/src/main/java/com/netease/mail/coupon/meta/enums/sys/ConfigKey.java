package com.netease.mail.coupon.meta.enums.sys;

/**
 * 系统配置(Config.ckey)的键名
 */
public enum ConfigKey {
    SHARE_DESC,                 // 分享描述
    NETEASE_MEMBER,             // 网易会员，json数组
    NETEASE_COUPON,             // 网易会员专享券，json数组
    NETEASE_COUPON_120208,      // 集团企业邮箱券，"couponId,businessId;..."
    ENC_GEN_COUPON,             // 生成加密链接的券，"couponId,businessId;..."
    COUPON_SIZE,                // 优惠券图片尺寸，json数组
    BUSINESS_COUPON_SIZE,       // 商家图片尺寸，json数组
    WEB_MAIL_PROMOTE_TAG,       // 邮箱推广标签，json数组
    WEB_MAIL_PROMOTE_LINK,      // 邮箱推广链接，json数组
    WEB_MAIL_PROMOTE_BULLETIN,  // 邮箱推广公告，json数组
    DEFAULT_ANOUNCE,            // 默认公告，json数组
    SPECIAL_COUPON_MALL,        // 领券邮件特殊模板，"1"为开启
    MAIL_TAG_PAGE,              // 邮箱标签页人工推广位，json数组
    ACTIVITY_CONFIG,            // 活动配置，json对象
    COLLECTION_SHARING,         // 收藏分享模板
    SUBSCRIBE_SHARING,          // 订阅分享模板
    BACK_SHARING,               // 领券分享模板
    MAIN_JS_VERSION;            // 主js版本号
}
