/*
 * Caching layer over the SQL Stats DAO. Each counter update runs against the database first. Only
 * when the update reports success is the cached Stats object for that id removed, so the next read
 * reloads fresh counts.
 */
package com.netease.mail.coupon.dao.portal.impl.mc;

import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.portal.StatsDao;
import com.netease.mail.coupon.dao.portal.impl.sql.StatsDaoSqlImpl;
import com.netease.mail.coupon.meta.po.portal.Stats;

public class StatsDaoCacheImpl extends GenericDaoCacheImpl<Stats, StatsDaoSqlImpl> implements StatsDao{


	@Override
	public boolean addCoupon(Long id, Integer couponInc, Integer savedMoney) {
		if(this.getTarget().addCoupon(id, couponInc, savedMoney)){
			this.getObjectCacheManager().removeObjectById(id);
			return true;
		}
		return false;
	}

	@Override
	public boolean addCouponWithoutIncre(Long id, Long couponInc,
			Long savedMoney) {
		if(this.getTarget().addCouponWithoutIncre(id, couponInc, savedMoney)){
			this.getObjectCacheManager().removeObjectById(id);
			return true;
		}
		return false;
	}

	/**
	 * Follows the same write-then-evict order as the two methods above; a false result leaves the
	 * cache untouched.
	 */
	@Override
	public boolean addCouponWithoutIncre(Long id, Long savedMoney) {
		if(this.getTarget().addCouponWithoutIncre(id, savedMoney)){
			this.getObjectCacheManager().removeObjectById(id);
			return true;
		}
		return false;
	}



}
