package com.netease.mail.coupon.dao.sys;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.sys.OperateRecord;

/**
 * Data access contract for operate records, using only the inherited generic operations.
 */
public interface OperateRecordDao extends GenericDao<OperateRecord> {

}
