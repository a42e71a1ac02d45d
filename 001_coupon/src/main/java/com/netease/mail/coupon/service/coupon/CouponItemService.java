/*
 * Declares coupon item operations: loading by item id and coupon id, deleting, saving, updating,
 * getRestCount for a coupon id, and listing a coupon's items for one member.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.meta.po.coupon.CouponItem;

import java.util.List;

public interface CouponItemService {
    public CouponItem loadCouponItem(Long id, Long couponId);
    public boolean deleteCouponItem(Long id);
    
    public void saveCouponItem(CouponItem couponItem);
    public void updateCouponItem(CouponItem couponItem);
    public Long getRestCount(Long couponId);

    public List<CouponItem> findCouponItemList(Long couponId, Long memberId);
}
