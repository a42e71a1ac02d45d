/*
 * Declares persistence of coupon delivery records: saving, updating, listing all of them or those
 * for one coupon id, and deleting one record or all records of a coupon, with Boolean results.
 * updateTaskFetchLimit takes both a coupon and a delivery.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.CouponDelivery;

import java.util.List;

public interface CouponDeliveryService {
    public void saveCouponDelivery(CouponDelivery couponDelivery);
    public void updateCouponDelivery(CouponDelivery couponDelivery);
    public List<CouponDelivery> findByCouponId(Long couponId);
    public List<CouponDelivery> findAll();
    public Boolean deleteCouponDelivery(Long id);
    public Boolean deleteByCouponId(Long couponId);
    public void updateTaskFetchLimit(Coupon coupon, CouponDelivery delivery);
}
