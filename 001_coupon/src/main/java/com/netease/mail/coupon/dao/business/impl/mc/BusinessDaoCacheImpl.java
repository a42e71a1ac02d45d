/*
 * Cache layer over BusinessDaoImpl that writes updates through to SQL and then evicts the stale
 * object entry by id. findRecommended is passed straight to the target uncached.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.dao.business.impl.sql.BusinessDaoImpl;
import com.netease.mail.coupon.meta.po.business.Business;

import java.util.List;

public class BusinessDaoCacheImpl extends GenericDaoCacheImpl<Business, BusinessDaoImpl> implements BusinessDao {

    @Override
    public boolean update(Business business) {
        boolean isSucc = this.getTarget().update(business);
        // Only a successful update evicts; no list-cache event is fired, since this class declares
        // no cached lists.
        if (isSucc) {
            this.getObjectCacheManager().removeObjectById(business.getId());
        }
        return isSucc;
    }

    @Override
    public List<Business> findRecommended() {
        return this.getTarget().findRecommended();
    }

}
