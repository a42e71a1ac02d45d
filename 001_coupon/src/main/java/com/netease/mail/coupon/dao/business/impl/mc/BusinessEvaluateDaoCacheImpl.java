/*
 * Cache layer over BusinessEvaluateDaoImpl, where reads by business id go through a secondary
 * cache subkey instead of the primary key. update writes through, then on success evicts the entry
 * cached under the record id.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.framework.memcache.Subkey;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.BusinessEvaluateDao;
import com.netease.mail.coupon.dao.business.impl.sql.BusinessEvaluateDaoImpl;
import com.netease.mail.coupon.meta.po.business.BusinessEvaluate;

public class BusinessEvaluateDaoCacheImpl extends PolicyGenericDaoCacheImpl<BusinessEvaluate, BusinessEvaluateDaoImpl>
        implements BusinessEvaluateDao {

    /**
     * Subkey name under which records are looked up by business id.
     */
    private final static String SUBKE_BUSINESS_ID = "businessId";

    @Override
    public boolean update(BusinessEvaluate businessEvaluate) {
        boolean isSucc = this.getTarget().update(businessEvaluate);
        if (isSucc) {
            // Only the id-keyed entry is removed here, and no event is fired.
            this.getObjectCacheManager().removeObjectById(businessEvaluate.getId());
        }
        return isSucc;
    }

    @Override
    public BusinessEvaluate loadByBusinessId(Long businessId) {
        // The result is cast to BusinessEvaluate; any other type coming back would raise
        // ClassCastException.
        BusinessEvaluate businessEvaluate = (BusinessEvaluate) this.getObjectBySubKey(new Subkey(SUBKE_BUSINESS_ID, businessId));
        return businessEvaluate;
    }

}
