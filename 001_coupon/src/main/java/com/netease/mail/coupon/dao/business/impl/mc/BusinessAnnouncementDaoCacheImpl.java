/*
 * Cache-layer class whose one added read bypasses the cache: findByBusinessId goes straight to the
 * SQL implementation. update is not overridden here, so the base class's behaviour applies.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.BusinessAnnouncementDao;
import com.netease.mail.coupon.dao.business.impl.sql.BusinessAnnouncementDaoImpl;
import com.netease.mail.coupon.meta.po.business.BusinessAnnouncement;

import java.util.List;

public class BusinessAnnouncementDaoCacheImpl extends PolicyGenericDaoCacheImpl<BusinessAnnouncement, BusinessAnnouncementDaoImpl>
        implements BusinessAnnouncementDao {

    @Override
    public List<BusinessAnnouncement> findByBusinessId(long businessId) {
        // With no @Event annotation here, no cached list is built or invalidated for this query.
        return this.getTarget().findByBusinessId(businessId);
    }

}
