/*
 * Cache layer over BusinessProductDaoImpl that serves per-business lists from the list cache.
 * update writes to SQL and, on success, fires a delete event and then drops the cached object by
 * id, so a later read reloads it.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.BusinessProductDao;
import com.netease.mail.coupon.dao.business.impl.sql.BusinessProductDaoImpl;
import com.netease.mail.coupon.meta.po.business.BusinessProduct;

import java.util.List;

public class BusinessProductDaoCacheImpl extends PolicyGenericDaoCacheImpl<BusinessProduct, BusinessProductDaoImpl> implements
        BusinessProductDao {

    @Override
    @Event(events = { "Add", "Delete" }, ids = { "BusinessId" })
    public List<BusinessProduct> findByBusinessId(long businessId) {
        // The business id is the sole cache-key part, matching the single BusinessId in the
        // annotation.
        return this.getListFromCache(businessId);
    }

    @Override
    public boolean update(BusinessProduct businessProduct) {
        boolean isSucc = this.getTarget().update(businessProduct);
        if (isSucc) {
            // Fired only after a successful write, so a failed update leaves cached lists intact.
            this.notifyDeleteEvent(businessProduct);
            this.getObjectCacheManager().removeObjectById(businessProduct.getId());
        }
        return isSucc;
    }

}
