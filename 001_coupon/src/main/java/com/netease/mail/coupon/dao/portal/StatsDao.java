/*
 * Data-access contract for Stats records, adding three update operations that report success as a
 * boolean; the cache layer evicts the cached Stats object only when one returns true.
 */
package com.netease.mail.coupon.dao.portal;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.portal.Stats;

public interface StatsDao extends GenericDao<Stats> {
	

	public boolean addCoupon(Long id, Integer couponInc, Integer savedMoney);
	
	public boolean addCouponWithoutIncre(Long id, Long couponInc, Long savedMoney);
	
	public boolean addCouponWithoutIncre(Long id, Long savedMoney);

}
