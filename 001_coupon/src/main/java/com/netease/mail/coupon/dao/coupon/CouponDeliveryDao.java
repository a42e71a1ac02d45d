/*
 * Declares coupon delivery data access, adding removal of deliveries by coupon id that reports
 * success as a Boolean.
 */
package com.netease.mail.coupon.dao.coupon;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.coupon.CouponDelivery;

public interface CouponDeliveryDao extends GenericDao<CouponDelivery> {

	public Boolean deleteByCouponId(Long couponId);

}
