/*
 * Merchant announcements are read and written through BusinessAnnouncementDao. The per-business
 * list is served through CouponCacheClient. findByBusinessId checks the cache first, loads from
 * the DAO on a miss, and stores the result for five minutes. Writes in this class do not remove
 * that cache key, so cached lists can lag until expiry. findByBusinessIdNoCache reads the DAO
 * directly. Paging counts first and fetches rows only when the count is positive. A missing
 * pagination means one page holding every match. Saves and updates validate required fields and
 * turn DAO exceptions and failed writes into BusinessException.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.business.BusinessAnnouncementDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.po.business.BusinessAnnouncement;
import com.netease.mail.coupon.service.business.BusinessAnnouncementService;
import com.netease.mail.coupon.service.client.CouponCacheClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("businessAnnouncementService")
public class BusinessAnnouncementServiceImpl implements
		BusinessAnnouncementService {
	private static final Logger logger = Logger.getLogger(BusinessAnnouncementServiceImpl.class);
	
	@Autowired
	private BusinessAnnouncementDao businessAnnouncementDao;
	
	@Autowired
	private CouponCacheClient couponCacheClient;
	
	/**
	 * 5 * 60 * 1000 = 300000, which is five minutes counted in milliseconds. It is passed as the
	 * lifetime of each cached list.
	 */
	private static final long EXPIRE_TIME = 5 * 60 * 1000;
	
	/**
	 * The parameter is a primitive long, so a null Long business id throws NullPointerException on
	 * unboxing. For example, business id 42 gives the key "BUSINESS_ANNOUNCEMENT_LIST_BID#42".
	 */
	private String getCacheKey(long businessId) {
		return "BUSINESS_ANNOUNCEMENT_LIST_BID#" + businessId;
	}

	@Override
	public List<BusinessAnnouncement> findByBusinessId(Long businessId) {
		String key = getCacheKey(businessId);
		// Any non-null cached value counts as a hit, including an empty list. Only a null triggers
		// the DAO load.
		List<BusinessAnnouncement> data = (List<BusinessAnnouncement>) couponCacheClient.get(key);
		if (data == null) {
			data = businessAnnouncementDao.findByBusinessId(businessId);
			// The DAO result is cached as returned, so an empty list is also cached for five
			// minutes.
			couponCacheClient.put(key, data, EXPIRE_TIME);
		} 
		return data;
	}

	@Override
	public BusinessAnnouncement loadBusinessAnnouncement(Long id, Long businessId) {
		return businessAnnouncementDao.getById(id, businessId);
	}

	@Override
	public boolean deleteBusinessAnnouncement(Long id, Long businessId) {
		return businessAnnouncementDao.deleteById(id, businessId);
	}

	@Override
	public boolean deleteBusinessAnnouncementByBusinessId(Long businessId) {
		return businessAnnouncementDao.deleteByPolicyId(businessId) > 0;
	}

	@Override
	public Page<BusinessAnnouncement> findByPage(BusinessAnnouncement condition,
			PageCondition pagination) {
		// Only condition is required here, because a null pagination is replaced below.
		if(condition == null){
			logger.error("condition or pagination null");
			return null;
		}
		Long count = businessAnnouncementDao.count(condition);
		// The replacement is page 1 with a size equal to the count. For example, 7 matches give
		// page index 1 and size 7, and 0 matches give size 0 with an empty list.
		if(pagination == null){
			// 未指定分页时一页取出全部记录
			pagination = new PageCondition(1L, count);
		}
		List<BusinessAnnouncement> resultList = new ArrayList<BusinessAnnouncement>();
		if(count > 0){
			PageConditionMap<BusinessAnnouncement> conditionMap = new PageConditionMap<BusinessAnnouncement>(condition, pagination, count);
			// Rows are ordered by Sequence first. ModifyTime ascending breaks ties between
			// announcements with the same sequence.
			resultList = businessAnnouncementDao.page(conditionMap, "ORDER BY Sequence,ModifyTime ASC");
		}
		return new Page<BusinessAnnouncement>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
	}

	@Override
	public void saveBusinessAnnouncement(BusinessAnnouncement businessAnnouncement) {
		// All six fields must be present, and subject and url must also be non-blank. Otherwise
		// "商家公告数据不完整！" is thrown without touching the DAO.
		if(businessAnnouncement!=null
				&& businessAnnouncement.getBusinessId() != null
				&& !StringUtils.isBlank(businessAnnouncement.getSubject())
				&& !StringUtils.isBlank(businessAnnouncement.getUrl())
				&& businessAnnouncement.getStartTime() != null
				&& businessAnnouncement.getEndTime() != null
				&& businessAnnouncement.getSequence() != null){
			// Both timestamps get the same value, so a new announcement has createTime equal to
			// modifyTime.
			long now = System.currentTimeMillis();
			businessAnnouncement.setCreateTime(now);
			businessAnnouncement.setModifyTime(now);

			Integer resultInt = null;
			try{
				resultInt = businessAnnouncementDao.add(businessAnnouncement);
			} catch (Exception e) {
				logger.error("DAO异常：businessAnnouncement: " + businessAnnouncement, e);
				throw new BusinessException("数据库异常");
			}

			// Success means exactly one inserted row. Any other count, or null, is logged and
			// thrown.
			if(resultInt == null || resultInt.intValue() != 1){
				logger.error("保存失败：resultInt: " + resultInt + ", businessAnnouncement: " + businessAnnouncement);
				throw new BusinessException("新增商家公告数据失败");
			} 
		} else {
			throw new BusinessException("商家公告数据不完整！");
		}
	}

	@TransactionMethod
	@Override
	public void updateBusinessAnnouncement(BusinessAnnouncement businessAnnouncement) {
		// Both id and businessId must be present, which keeps the update scoped to one business's
		// announcement.
		if(businessAnnouncement==null
				|| businessAnnouncement.getId()==null 
				|| businessAnnouncement.getBusinessId()==null){
			throw new BusinessException("缺少必要元素");
		}
		
		Boolean resultInt = false;
		try{
			resultInt = businessAnnouncementDao.update(businessAnnouncement);
		} catch (Exception e) {
			logger.error("DAO异常：businessAnnouncement: " + businessAnnouncement, e);
			throw new BusinessException("数据库异常");
		}
		// The comparison uses the Boolean.FALSE instance. A DAO exception is already rethrown as
		// "数据库异常" before this check.
		if(resultInt == Boolean.FALSE){
			logger.error("保存失败：resultInt: " + resultInt + ", businessAnnouncement: " + businessAnnouncement);
			throw new BusinessException("更新商家公告数据失败");
		}
	}

	@Override
	public List<BusinessAnnouncement> findByBusinessIdNoCache(Long businessId) {
		return businessAnnouncementDao.findByBusinessId(businessId);
	}
}
