package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.business.AuditRecord;

import java.util.List;

public interface AuditRecordService {

	/**
	 * 取商家审核记录列表
	 * 
	 * @param businessId
	 * @return
	 */
	public List<AuditRecord> findByBusinessId(Long businessId);
	
	public AuditRecord loadByItemIdAndBusinessId(Long itemId, Long businessId,String recordType);
	
	public AuditRecord loadByCouponIdAndBusinessId(Long itemId, Long businessId,String recordType);
	
	/**
	 * 获取指定AuditRecord对象
	 * 
	 * @param id
	 * @param policyId
	 * @return
	 */
	public AuditRecord loadAuditRecord(Long id, Long policyId);
	
	/**
	 * 删除指定AuditRecord对象
	 * 
	 * @param id
	 * @param businessId
	 * @return
	 */
	public boolean deleteAuditRecord(Long id, Long businessId);
	
	/**
	 * 根据商家ID，删除所有的审核记录
	 * 
	 * @param businessId
	 * @return
	 */
	public boolean deleteAuditRecordByBusinessId(Long businessId);
	
	/**
	 * 保存AuditRecord
	 * 
	 * @param auditRecord
	 */
	public void saveAuditRecord(AuditRecord auditRecord);
	/**
	 * 修改AuditRecord
	 * 
	 * @param auditRecord
	 */
	public void updateAuditRecord(AuditRecord auditRecord);
	/**
	 * 分页查询
	 *
	 */
	public Page<AuditRecord> findByPage(AuditRecord condition,
			PageCondition pagination);
}
