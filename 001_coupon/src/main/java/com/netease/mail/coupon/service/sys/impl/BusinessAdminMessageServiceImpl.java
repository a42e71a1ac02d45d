/*
 * Lists, saves, reads and updates admin messages through BusinessAdminMessageDao. findByPage
 * counts matching rows first and queries a page only when that count is positive. The two write
 * methods validate input, wrap any DAO exception in a CouponException with a database-error
 * message, and also throw when the DAO reports that nothing was written. The two load methods pass
 * straight through to the DAO.
 */
package com.netease.mail.coupon.service.sys.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.sys.BusinessAdminMessageDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.po.sys.BusinessAdminMessage;
import com.netease.mail.coupon.service.sys.BusinessAdminMessageService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("businessAdminMessageService")
public class BusinessAdminMessageServiceImpl implements BusinessAdminMessageService {
	
	private static final Logger log = Logger.getLogger(BusinessAdminMessageServiceImpl.class);
	
	@Autowired
	private BusinessAdminMessageDao businessAdminMessageDao;
	
	@Override
	public Page<BusinessAdminMessage> findByPage(BusinessAdminMessage condition, PageCondition pagination) {
		// A null condition is logged and yields null rather than an exception, so callers must
		// check the result.
		if (condition == null) {
			log.error("condition or pagination null");
			return null;
		}
		Long count = businessAdminMessageDao.count(condition);
		if (pagination == null) {
			// With no pagination, page 1 is sized to the whole count, e.g. 37 matching rows give
			// PageCondition(1, 37) and every row in one page.
			pagination = new PageCondition(1L, count); // 全取吧
		}
		List<BusinessAdminMessage> resultList = new ArrayList<BusinessAdminMessage>();
		// When the count is 0 the page query is skipped and the page carries an empty list.
		if (count > 0) {
			PageConditionMap<BusinessAdminMessage> conditionMap = new PageConditionMap<BusinessAdminMessage>(condition,
					pagination, count);
			// Rows come newest first by CreateTime.
			resultList = businessAdminMessageDao.page(conditionMap, "ORDER BY CreateTime DESC");
		}
		return new Page<BusinessAdminMessage>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
	}

	@Override
	public void saveBusinessAdminMessage(BusinessAdminMessage businessAdminMessage) {
		// 必要非空校验
		if (businessAdminMessage == null ||
				businessAdminMessage.getAdminUid() == null ||
				StringUtils.isBlank(businessAdminMessage.getSubject()) ||
				StringUtils.isBlank(businessAdminMessage.getContent()) ||
				StringUtils.isBlank(businessAdminMessage.getMessageType()) ||
				businessAdminMessage.getBusinessId() == null ||
				businessAdminMessage.getHasRead() == null ) {
			// Every listed field is required; for the three string fields a blank value counts as
			// missing, the same as null.
			throw new CouponException("数据不完整！");
		}
		Integer resultInt = null;
		// 保存
		businessAdminMessage.setCreateTime(System.currentTimeMillis());
		// Create and modify times come from two separate clock reads and can differ by a
		// millisecond.
		businessAdminMessage.setModifyTime(System.currentTimeMillis());
		try {
			resultInt = businessAdminMessageDao.add(businessAdminMessage);
		} catch (Exception e) {
			log.error("DAO异常：operatorRecord: " + businessAdminMessage, e);
			throw new CouponException("数据库异常");
		}
		// A null or zero result from add is treated as no row inserted.
		if (resultInt == null || resultInt == 0) {
			log.error("保存失败：resultInt: " + resultInt + ",businessAdminMessage: " + businessAdminMessage);
			throw new CouponException("新增数据失败");
		}
	}

	@Override
	public Long loadAdminUnreadCount(String adminUid) {
		return businessAdminMessageDao.loadAdminUnreadCount(adminUid);
	}

	@Override
	public BusinessAdminMessage loadBusinessAdminMessage(Long id) {
		return (BusinessAdminMessage) businessAdminMessageDao.getById(id);
	}

	@Override
	public void updateBusinessAdminMessage(BusinessAdminMessage businessAdminMessage) {
		// 必要非空校验
		if (businessAdminMessage == null || businessAdminMessage.getId() == null) {
			throw new CouponException("缺少必要元素");
		}
		
		Boolean resultInt = false;
		try {
			resultInt = businessAdminMessageDao.update(businessAdminMessage);
		} catch (Exception e) {
			log.error("DAO异常：businessAdminMessage: " + businessAdminMessage, e);
			throw new CouponException("数据库异常");
		}
		// A false result from update is treated as nothing saved and raised as a CouponException.
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",businessAdminMessage: " + businessAdminMessage);
			throw new CouponException("保存失败");
		}
	}

}
