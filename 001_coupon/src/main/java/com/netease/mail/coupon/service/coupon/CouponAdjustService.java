/*
 * Turns coupons into view objects joined with their business; the detail variant that takes a uid
 * also attaches that member's coupon records.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;

import java.util.List;

public interface CouponAdjustService {
    public List<CouponVO> findCouponVOWithAdjust(List<Coupon> couponList);
    public CouponVO getCouponVOWithAdjust(Coupon coupon);
    public CouponDetailVO getCouponDetailVOWithAdjust(Coupon coupon);
    public CouponDetailVO getCouponDetailVOWithAdjust(Coupon coupon, long uid);
}
