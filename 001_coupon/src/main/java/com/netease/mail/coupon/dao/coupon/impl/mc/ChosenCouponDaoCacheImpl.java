/*
 * Puts a cache layer in front of the SQL chosen-coupon DAO. The general listing is served from a
 * cache keyed by a DeleteTime of zero. Updates send an add event, then write through the target,
 * then evict the cached object. The three state listings go straight to the database target.
 */
package com.netease.mail.coupon.dao.coupon.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.coupon.ChosenCouponDao;
import com.netease.mail.coupon.dao.coupon.impl.sql.ChosenCouponDaoImpl;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;

import java.util.List;

public class ChosenCouponDaoCacheImpl extends PolicyGenericDaoCacheImpl<ChosenCoupon, ChosenCouponDaoImpl> implements ChosenCouponDao {

    @SuppressWarnings("unchecked")
    @Event(events = {"Add", "Delete"}, ids = "DeleteTime")
    public List<ChosenCoupon> find() {
        // The list is cached under the DeleteTime value 0, the id named in the Event annotation
        // above.
        long deleteTime = 0;
        return this.getListFromCacheNoPolicy(new Object[] { deleteTime });
    }
    
    public boolean update(ChosenCoupon chosenCoupon){
    	// The event is built from the stored copy loaded before the write, so it carries the
    	// values from before the update.
    	notifyAddEvent(this.getById(chosenCoupon.getId(), chosenCoupon.getCouponId()));

    	// The cached object is evicted only when the write succeeds; a failed update keeps the old
    	// cached copy.
    	boolean isSucc = this.getTarget().update(chosenCoupon);
    	if(isSucc){
    		this.getObjectCacheManager().removeObjectById(chosenCoupon.getId());
    	}
	    return isSucc;
    }

	@Override
	public List<ChosenCoupon> findByCurrent() {
		return this.getTarget().findByCurrent();
	}

	@Override
	public List<ChosenCoupon> findByToBeOnline() {
		return this.getTarget().findByToBeOnline();
	}

	@Override
	public List<ChosenCoupon> findByHistory() {
		return this.getTarget().findByHistory();
	}
}
