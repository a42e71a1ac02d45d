/*
 * Wraps the SQL coupon DAO with a cache. Lists by business id come from a cache tied to Add and
 * Delete events on BusinessId. Writes go to the database target first and then evict the cached
 * coupon by id. The ranking, expiry and total queries pass straight through to the target.
 */
package com.netease.mail.coupon.dao.coupon.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.dao.coupon.impl.sql.CouponDaoImpl;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.po.coupon.Coupon;

import java.util.List;

public class CouponDaoCacheImpl extends PolicyGenericDaoCacheImpl<Coupon, CouponDaoImpl> implements CouponDao {

    @SuppressWarnings("unchecked")
    @Event(events = { "Add", "Delete" }, ids = "BusinessId")
    public List<Coupon> findByBusinessId(long businessId) {
        // The business id is the cache key, matching the BusinessId id declared for the Add and
        // Delete events.
        return this.getListFromCache(businessId);
    }

    public boolean incrFetchCount(Long couponId, Long amount, Long lastFetchTime) {
        boolean isSucc = this.getTarget().incrFetchCount(couponId, amount, lastFetchTime);
        // the cached object is evicted whether or not the update succeeded
        this.getObjectCacheManager().removeObjectById(couponId);
        return isSucc;
    }
    
    
    public boolean update(Coupon coupon){
    	// The target is written first; only on success are the delete event sent with the new
    	// coupon and the cached object evicted. A failed update leaves the cache as it was.
    	boolean isSucc = this.getTarget().update(coupon);
    	if(isSucc){
    		notifyDeleteEvent(coupon);
    		this.getObjectCacheManager().removeObjectById(coupon.getId());
    	}
	    return isSucc;
    }

    /**
     * These pass-through reads always query the target, so their results never come from or go
     * into this cache.
     */
    public List<Coupon> findTop(int size) {
        return this.getTarget().findTop(size);
    }
    
    public List<Coupon> findTop() {
        return this.getTarget().findTop();
    }
    
    public List<Coupon> findTopToday(int size) {
        return this.getTarget().findTopToday(size);
    }

    public boolean incrFavoriteCount(long id, long voteNum, boolean lenEven) {
        // Unlike incrFetchCount, the cached coupon is evicted here only when the increment
        // succeeds.
        boolean isSucc = this.getTarget().incrFavoriteCount(id, voteNum, lenEven);
        if(isSucc){
            this.getObjectCacheManager().removeObjectById(id);
            return true;
        }
        return false;
    }

    public Long getPlatformCouponCount() {
        return this.getTarget().getPlatformCouponCount();
    }

    public Long getPlatformSaveMoney() {
        return this.getTarget().getPlatformSaveMoney();
    }

    @Deprecated
    public Long getPlatformSaveMoney(Long[] categoryId) {
        return this.getTarget().getPlatformSaveMoney(categoryId);
    }

    public List<Coupon> findCompletelyFetched(String time) {
        return this.getTarget().findCompletelyFetched(time);
    }

    public List<Coupon> findExpiredCoupon(String time) {
        return this.getTarget().findExpiredCoupon(time);
    }
    
    public List<Coupon> findValidUtilTimeCoupon(String time) {
    	return this.getTarget().findValidUtilTimeCoupon(time);
    }

    public List<Coupon> findNew(int size) {
        return this.getTarget().findNew(size);
    }

    public List<Coupon> findExpiring(int size) {
        return this.getTarget().findExpiring(size);
    }

    public List<Coupon> findTopDiscount(int size, boolean lenEven) {
        return this.getTarget().findTopDiscount(size, lenEven);
    }

    /**
     * The flag is passed to the target under a different name than the interface's len parameter,
     * but by position it is the same value.
     */
    public List<Coupon> findByBusinessIds(String[] businessIds, OrderType orderType, boolean lenEven) {
        return this.getTarget().findByBusinessIds(businessIds, orderType, lenEven);
    }

    @Override
    public List<Coupon> findNeverExpired(int size) {
        return this.getTarget().findNeverExpired(size);
    }

    @Override
    public Long loadCouponFetchCount() {
        return this.getTarget().loadCouponFetchCount();
    }

    @Override
    public Long loadCouponFetchMoney() {
        return this.getTarget().loadCouponFetchMoney();
    }

	@Override
	public List<Coupon> findSubscribeExpiringCoupon() {
		return this.getTarget().findSubscribeExpiringCoupon();
	}

	@Override
	public List<Coupon> find3DaysExpiredCoupon() {
		return this.getTarget().find3DaysExpiredCoupon();
	}
}
