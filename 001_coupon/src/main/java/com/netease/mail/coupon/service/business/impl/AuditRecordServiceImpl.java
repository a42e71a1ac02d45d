/*
 * Audit records are fetched and written through AuditRecordDao, and this class adds validation and
 * error wrapping on top. Paged queries run a count first and only fetch rows when the count is
 * positive. The page is then ordered newest-modified first. Saves require a fixed set of filled
 * fields and must insert exactly one row. Updates require id and businessId. DAO exceptions and
 * failed writes on both paths become BusinessException. Two lookup methods return the first
 * matching record, or null when nothing matches.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.business.AuditRecordDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.po.business.AuditRecord;
import com.netease.mail.coupon.service.business.AuditRecordService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("auditRecordService")
public class AuditRecordServiceImpl implements AuditRecordService {
	private static final Logger logger = Logger.getLogger(AuditRecordServiceImpl.class);
	
	@Autowired
	private AuditRecordDao auditRecordDao;

	@Override
	public List<AuditRecord> findByBusinessId(Long businessId) {
		return auditRecordDao.findByBusinessId(businessId);
	}

	@Override
	public AuditRecord loadAuditRecord(Long id, Long businessId) {
		return auditRecordDao.getById(id, businessId);
	}

	@Override
	public boolean deleteAuditRecord(Long id, Long businessId) {
		return auditRecordDao.deleteById(id, businessId);
	}

	@Override
	public boolean deleteAuditRecordByBusinessId(Long businessId) {
		// Deletes through the DAO's deleteByPolicyId using the business id. The result is true
		// when at least one row was removed, so a business with no records gives false.
		return auditRecordDao.deleteByPolicyId(businessId) > 0;
	}

	@Override
	public Page<AuditRecord> findByPage(AuditRecord condition,
			PageCondition pagination) {
		// Unlike the write methods, a null argument here is logged and yields null rather than an
		// exception.
		if(condition == null || pagination == null){
			logger.error("condition or pagination null");
			return null;
		}
		// The count sizes the page map and goes into the returned Page. When the count is zero,
		// the row query is skipped and the list stays empty.
		Long count = auditRecordDao.count(condition);
		List<AuditRecord> resultList = new ArrayList<AuditRecord>();
		if(count > 0){
			PageConditionMap<AuditRecord> conditionMap = new PageConditionMap<AuditRecord>(condition, pagination, count);
			resultList = auditRecordDao.page(conditionMap, "ORDER BY ModifyTime DESC");
		}
		// A Page is returned even when empty. For example, count 0 with page index 2 gives a Page
		// with index 2, the requested size, total 0 and no rows.
		return new Page<AuditRecord>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
	}

	@Override
	public void saveAuditRecord(AuditRecord auditRecord) {
		// Every listed field must be present, and itemName and recordType must also be non-blank.
		// Failing any check throws "数据不完整！" before the DAO is called.
		if(auditRecord!=null
				&& auditRecord.getBusinessId() != null
				&& !StringUtils.isBlank(auditRecord.getItemName())
				&& auditRecord.getRecordRemark() != null
				&& !StringUtils.isBlank(auditRecord.getRecordType())
				&& auditRecord.getAuditTime() != null){
			// createTime and modifyTime share one timestamp, so a new record starts with both
			// values equal.
			long now = System.currentTimeMillis();
			auditRecord.setCreateTime(now);
			auditRecord.setModifyTime(now);

			Integer resultInt = null;
			try{
				resultInt = auditRecordDao.add(auditRecord);
			} catch (Exception e) {
				logger.error("DAO异常：auditRecord: " + auditRecord, e);
				throw new BusinessException("数据库异常");
			}

			// Only a return of exactly one inserted row counts as success. Null, 0 or 2 all throw.
			if(resultInt == null || resultInt.intValue() != 1){
				logger.error("保存失败：resultInt: " + resultInt + ", auditRecord: " + auditRecord);
				throw new BusinessException("新增数据失败");
			} 
		} else {
			throw new BusinessException("数据不完整！");
		}
	}

	@TransactionMethod
	@Override
	public void updateAuditRecord(AuditRecord auditRecord) {
		if(auditRecord==null
				|| auditRecord.getId()==null 
				|| auditRecord.getBusinessId()==null){
			throw new BusinessException("缺少必要元素");
		}

		// The update result is compared against Boolean.FALSE. A DAO exception never reaches this
		// point because it is rethrown as BusinessException.
		Boolean resultInt = false;
		try{
			resultInt = auditRecordDao.update(auditRecord);
		} catch (Exception e) {
			logger.error("DAO异常：auditRecord: " + auditRecord, e);
			throw new BusinessException("数据库异常");
		}
		if(resultInt == Boolean.FALSE){
			logger.error("保存失败：resultInt: " + resultInt + ", auditRecord: " + auditRecord);
			throw new BusinessException("更新商家公告数据失败");
		}
	}

	@Override
	public AuditRecord loadByCouponIdAndBusinessId(Long itemId, Long businessId,String recordType) {
		// Uses a dedicated DAO query. When several records match, the first element of the
		// returned list is taken.
		List<AuditRecord> list = auditRecordDao.loadByCouponIdAndBusinessId(itemId, businessId, recordType);
		if(CollectionUtils.isNotEmpty(list)){
			return list.get(0);
		}
		return null;
	}

	@Override
	public AuditRecord loadByItemIdAndBusinessId(Long itemId, Long businessId,String recordType) {
		// Builds an example object with only itemId, businessId and recordType set. The generic
		// find then matches on those fields, and the first result, if any, is returned.
		AuditRecord auditRecord = new AuditRecord();
		auditRecord.setItemId(itemId);
		auditRecord.setBusinessId(businessId);
		auditRecord.setRecordType(recordType);
		List<AuditRecord> auditRecordList = auditRecordDao.find(auditRecord);
		if(CollectionUtils.isNotEmpty(auditRecordList)){
			return auditRecordList.get(0);
		}
		return null;
	}
}
