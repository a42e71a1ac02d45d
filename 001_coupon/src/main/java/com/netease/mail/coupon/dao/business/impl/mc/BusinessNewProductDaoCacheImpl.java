/*
 * Cache layer over BusinessNewProductDaoImpl, where per-business product lists come from the list
 * cache keyed as named by @Event. update writes to SQL first; on success it fires a delete event
 * so dependent cached lists are invalidated, then evicts the object entry by id.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.BusinessNewProductDao;
import com.netease.mail.coupon.dao.business.impl.sql.BusinessNewProductDaoImpl;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;

import java.util.List;

public class BusinessNewProductDaoCacheImpl extends PolicyGenericDaoCacheImpl<BusinessNewProduct, BusinessNewProductDaoImpl>
        implements BusinessNewProductDao {

    @Override
    @Event(events = { "Add", "Delete" }, ids = { "BusinessId" })
    public List<BusinessNewProduct> findByBusinessId(long businessId) {
        return this.getListFromCache(businessId);
    }

    @Override
    public boolean update(BusinessNewProduct businessNewProduct) {
        boolean isSucc = this.getTarget().update(businessNewProduct);
        if (isSucc) {
            // The delete event comes before the eviction, and both run only when the SQL update
            // reports success.
            this.notifyDeleteEvent(businessNewProduct);
            this.getObjectCacheManager().removeObjectById(businessNewProduct.getId());
        }
        return isSucc;
    }

}
