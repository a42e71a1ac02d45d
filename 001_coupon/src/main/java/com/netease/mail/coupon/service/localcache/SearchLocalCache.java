/*
 * Declares coupon lookups by sort order with an offline flag: either the full coupon list or one
 * page of coupon view objects.
 */
package com.netease.mail.coupon.service.localcache;

import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;

import java.util.List;

public interface SearchLocalCache{
    public List<Coupon> findAllCoupon(OrderType orderType, boolean isOffline);
    public List<CouponVO> findCouponVO(OrderType orderType, int page, boolean isOffline);
}
