/*
 * Declares read access to cached portal data: front categories, one ad list per page placement,
 * announcements, links, tag and platform indexes, webmail promotion settings and mail-tag
 * promotion entries.
 */
package com.netease.mail.coupon.service.localcache;

import com.netease.mail.coupon.meta.po.portal.Announcement;
import com.netease.mail.coupon.meta.po.portal.HuodongAd;
import com.netease.mail.coupon.meta.po.portal.Link;
import com.netease.mail.coupon.meta.vo.portal.FrontCategory;
import com.netease.mail.coupon.meta.vo.portal.Platform;
import com.netease.mail.coupon.meta.vo.portal.Promotion;
import com.netease.mail.coupon.meta.vo.portal.TagInfo;
import com.netease.mail.coupon.web.promotion.controller.PromotionController;

import java.util.List;

public interface PortalLocalCache{
    public List<FrontCategory> findFrontCategory();
    /**
     * The HuodongAd finders differ only in which placement's list they return, so adding a
     * placement means adding a finder here and in each implementation.
     */
    public List<HuodongAd> findIndexBannerAd();
    public List<HuodongAd> findLiangpinAd();
    public List<HuodongAd> findHuodongBannerAd();
    public List<HuodongAd> findAuctionBanner();
    public List<HuodongAd> findAuctionBottom();
    public List<HuodongAd> findMainBanner();
    public List<HuodongAd> findZhuanti();
    public List<HuodongAd> findMainZhuanti();
    public List<HuodongAd> findCouponsLeft();
    public List<HuodongAd> findSearchItemMiddle();
    public List<Announcement> findAnnouncement();
    public List<Link> findLinks();
    public TagInfo getTagInfo();
    public Platform getPlatform();
    public Promotion getPromotion();
    public List<PromotionController.MailTagPromtion> getWebMailTagList();
}
