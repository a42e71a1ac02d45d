/*
 * Pairs a ConcurrentLinkedQueue of CouponItem objects, which several threads can add to and poll
 * without locking, with a Long id value. Both fields start null and change only through plain
 * setters, so the caller decides how the queue and the id stay consistent.
 */
package com.netease.mail.coupon.meta.vo.common;

import com.netease.mail.coupon.meta.po.coupon.CouponItem;

import java.util.concurrent.ConcurrentLinkedQueue;

public class CouponItemMap {

    private ConcurrentLinkedQueue<CouponItem> couponItemList;
    private Long maxCouponItemId;


    public ConcurrentLinkedQueue<CouponItem> getCouponItemList() {
        return couponItemList;
    }
    public void setCouponItemList(ConcurrentLinkedQueue<CouponItem> couponItemList) {
        this.couponItemList = couponItemList;
    }
    public Long getMaxCouponItemId() {
        return maxCouponItemId;
    }
    public void setMaxCouponItemId(Long maxCouponItemId) {
        this.maxCouponItemId = maxCouponItemId;
    }
}
