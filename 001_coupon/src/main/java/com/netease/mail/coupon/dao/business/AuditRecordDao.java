/*
 * Declares audit-record lookups on top of PolicyGenericDao: by business id alone, or by item id,
 * business id and record type together.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.business.AuditRecord;

import java.util.List;

public interface AuditRecordDao extends PolicyGenericDao<AuditRecord> {

    List<AuditRecord> findByBusinessId(long businessId);

    List<AuditRecord> loadByCouponIdAndBusinessId(Long itemId, Long businessId, String recordType);

}
