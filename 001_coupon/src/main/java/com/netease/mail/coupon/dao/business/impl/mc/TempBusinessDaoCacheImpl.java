/*
 * Cache layer over TempBusinessDaoImpl with reads by business id served from the businessId subkey
 * rather than the primary key. update writes through and, only when the SQL write succeeds,
 * removes the object cached under its id.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.framework.memcache.Subkey;
import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.TempBusinessDao;
import com.netease.mail.coupon.dao.business.impl.sql.TempBusinessDaoImpl;
import com.netease.mail.coupon.meta.po.business.TempBusiness;

public class TempBusinessDaoCacheImpl extends GenericDaoCacheImpl<TempBusiness, TempBusinessDaoImpl> implements TempBusinessDao {

    /**
     * Subkey name used to find a TempBusiness by its business id.
     */
    private final static String SUBKE_BUSINESS_ID = "businessId";

    @Override
    public boolean update(TempBusiness tempBusiness) {
        boolean isSucc = this.getTarget().update(tempBusiness);
        if (isSucc) {
            // No list event is fired, and only the id-keyed entry is removed.
            this.getObjectCacheManager().removeObjectById(tempBusiness.getId());
        }
        return isSucc;
    }

    @Override
    public TempBusiness loadByBusinessId(Long businessId) {
        // The result is cast to TempBusiness; a differently typed value would raise
        // ClassCastException.
        TempBusiness tempBusiness = (TempBusiness) this.getObjectBySubKey(new Subkey(SUBKE_BUSINESS_ID, businessId));
        return tempBusiness;
    }

}
