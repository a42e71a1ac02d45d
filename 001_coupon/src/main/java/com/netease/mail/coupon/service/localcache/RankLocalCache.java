/*
 * Declares ranked coupon lists, such as selected, newest, recommended and top discount;
 * PortalLocalCacheImpl takes at most the first five of the selected and top daily lists.
 */
package com.netease.mail.coupon.service.localcache;

import com.netease.mail.coupon.meta.vo.coupon.CouponVO;

import java.util.List;

public interface RankLocalCache{
    public List<CouponVO> findSelectedCoupon();
    public List<CouponVO> findNewCoupon();
    public List<CouponVO> findLastCoupon();
    public List<CouponVO> findRecommendedCoupon();
    public List<CouponVO> findTopCoupon();
    public List<CouponVO> findTopDailyCoupon();
    public List<CouponVO> findTopDiscountCoupon();
}
