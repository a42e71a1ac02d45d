/*
 * Declares coupon item data access scoped by coupon id. It lists unused items up to a limit, finds
 * the last item id, gets an unused item by id for update, and marks an item used.
 */
package com.netease.mail.coupon.dao.coupon;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.coupon.CouponItem;

import java.util.List;

public interface CouponItemDao extends PolicyGenericDao<CouponItem> {

	public List<CouponItem> findUnusedCouponItemIds(Long couponId, Long limit);

	public Long getLastCouponItemId(Long couponId);

	public CouponItem getUnusedCouponItemByIdForUpdate(Long couponId, Long couponItemId);

	public Boolean updateCouponItemHasUsed(Long couponId, Long couponItemId);
}
