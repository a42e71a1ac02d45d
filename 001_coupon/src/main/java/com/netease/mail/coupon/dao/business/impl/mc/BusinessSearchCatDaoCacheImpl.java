/*
 * Cache layer over BusinessSearchCatDaoImpl, where lists by category come from the list cache and
 * Add, Delete and Update events on CategoryId invalidate them. update writes through and, on
 * success, evicts only the object cached by id.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.BusinessSearchCatDao;
import com.netease.mail.coupon.dao.business.impl.sql.BusinessSearchCatDaoImpl;
import com.netease.mail.coupon.meta.po.business.BusinessSearchCat;

import java.util.List;

public class BusinessSearchCatDaoCacheImpl extends GenericDaoCacheImpl<BusinessSearchCat, BusinessSearchCatDaoImpl> implements
        BusinessSearchCatDao {

    @Override
    @Event(events = { "Add", "Delete", "Update" }, ids = { "CategoryId" })
    public List<BusinessSearchCat> findByCategoryId(Long categoryId) {
        // categoryId is not passed to getListFromCacheWithTargetIds, which takes no arguments
        // here.
        return this.getListFromCacheWithTargetIds();
    }

    @Override
    public boolean update(BusinessSearchCat businessSearchCat) {
        boolean isSucc = this.getTarget().update(businessSearchCat);
        if (isSucc) {
            // No notifyDeleteEvent call precedes this eviction.
            this.getObjectCacheManager().removeObjectById(businessSearchCat.getId());
        }
        return isSucc;
    }

}
