package com.netease.mail.coupon.dao.sys;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.sys.WarnCoupon;

/**
 * Data access contract for warn coupons, using only the inherited generic operations.
 */
public interface WarnCouponDao extends GenericDao<WarnCoupon> {

}
