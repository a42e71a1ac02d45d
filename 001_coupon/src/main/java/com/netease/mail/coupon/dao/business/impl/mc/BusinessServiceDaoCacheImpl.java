/*
 * Cache layer over BusinessServiceDaoImpl that reads per-business service lists from the list
 * cache. update writes to SQL and, on success, fires a delete event before evicting the object by
 * id, so stale list and object entries are dropped.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.BusinessServiceDao;
import com.netease.mail.coupon.dao.business.impl.sql.BusinessServiceDaoImpl;
import com.netease.mail.coupon.meta.po.business.BusinessService;

import java.util.List;

public class BusinessServiceDaoCacheImpl extends PolicyGenericDaoCacheImpl<BusinessService, BusinessServiceDaoImpl> implements
        BusinessServiceDao {

    @Override
    @Event(events = { "Add", "Delete" }, ids = { "BusinessId" })
    public List<BusinessService> findByBusinessId(long businessId) {
        // Keyed by the business id alone, matching the single BusinessId named in the annotation.
        return this.getListFromCache(businessId);
    }

    @Override
    public boolean update(BusinessService businessService) {
        boolean isSucc = this.getTarget().update(businessService);
        if (isSucc) {
            // Skipped when the SQL update fails, leaving cache entries unchanged.
            this.notifyDeleteEvent(businessService);
            this.getObjectCacheManager().removeObjectById(businessService.getId());
        }
        return isSucc;
    }

}
