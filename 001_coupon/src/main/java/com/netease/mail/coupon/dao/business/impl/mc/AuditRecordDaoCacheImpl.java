/*
 * Cache layer over the SQL AuditRecordDaoImpl, which is reached through getTarget(); list reads go
 * through the base class's list cache. Each @Event annotation names the events and the entity id
 * fields that key the cached list. update writes through first and, only on success, fires a
 * delete event and then evicts the object cached under its id.
 */
package com.netease.mail.coupon.dao.business.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.business.AuditRecordDao;
import com.netease.mail.coupon.dao.business.impl.sql.AuditRecordDaoImpl;
import com.netease.mail.coupon.meta.po.business.AuditRecord;

import java.util.List;

public class AuditRecordDaoCacheImpl extends PolicyGenericDaoCacheImpl<AuditRecord, AuditRecordDaoImpl> implements
        AuditRecordDao {

    @Override
    @Event(events = { "Add", "Delete" }, ids = { "BusinessId" })
    public List<AuditRecord> findByBusinessId(long businessId) {
        return this.getListFromCache(businessId);
    }

    @Override
    public boolean update(AuditRecord auditRecord) {
        boolean isSucc = this.getTarget().update(auditRecord);
        if (isSucc) {
            // A failed write skips both steps, so cached lists and the object entry stay as they
            // were.
            this.notifyDeleteEvent(auditRecord);
            this.getObjectCacheManager().removeObjectById(auditRecord.getId());
        }
        return isSucc;
    }

    @Override
    @Event(events = { "Add", "Delete" }, ids = { "ItemId", "BusinessId", "RecordType" })
    public List<AuditRecord> loadByCouponIdAndBusinessId(Long itemId, Long businessId, String recordType) {
        // businessId goes in first and again in its annotated position, followed by itemId and
        // recordType.
        return this.getListFromCache(businessId, itemId, businessId, recordType);
    }

}
