/*
 * Stores the services a business offers, one row per business id and service type, through
 * BusinessServiceDao. Single-row save and update validate required fields and turn DAO exceptions
 * or unexpected results into BusinessException. The array-based updateBusinessService reconciles
 * stored rows with the submitted list inside one transaction: it first deletes rows whose service
 * was not submitted, then inserts or updates a row for each non-null submitted service, filling a
 * JSON param for the free-shipping and sales-return types.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.business.BusinessServiceDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.enums.business.BusinessServiceType;
import com.netease.mail.coupon.meta.po.business.BusinessService;
import com.netease.mail.coupon.service.business.BusinessServiceService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value="businessServiceService")
public class BusinessServiceServiceImpl implements BusinessServiceService {
	
	@Autowired
	private BusinessServiceDao businessServiceDao;
	
	private static final Logger logger = Logger
			.getLogger(BusinessServiceServiceImpl.class);

	@Override
	public List<BusinessService> findByBusinessId(Long businessId) {
		return this.businessServiceDao.findByBusinessId(businessId);
	}

	@Override
	public BusinessService loadBusinessService(Long id, Long businessId) {
		return businessServiceDao.getById(id, businessId);
	}

	@Override
	public boolean deleteBusinessService(Long id, Long businessId) {
		return businessServiceDao.deleteById(id, businessId);
	}
	
	@Override
	public boolean deleteBusinessServiceByBusinessId(Long businessId) {
		// True when the DAO reports at least one deleted row, so a business with no services gives
		// false.
		return businessServiceDao.deleteByPolicyId(businessId) > 0;
	}

	@Override
	public void saveBusinessService(BusinessService businessService) {
		// 第二步：参数校验
		if (businessService == null
				|| businessService.getBusinessId() == null
				|| businessService.getService() == null
				) {
			throw new BusinessException("商家服务数据不完整！");
		}
		
		// 第四步：数据保存
		long now = System.currentTimeMillis();
		businessService.setCreateTime(now);
		businessService.setModifyTime(now);
		Integer resultInt = null;
		try {
			resultInt = businessServiceDao.add(businessService);
		} catch (Exception e) {
			logger.error("DAO异常：businessService: " + businessService, e);
			throw new BusinessException("数据库异常");
		}
		// Exactly one inserted row counts as success; anything else is logged and thrown.
		if (resultInt == null || resultInt != 1) {
			logger.error("保存失败：resultInt: " + resultInt + ", businessService: " + businessService);
			throw new BusinessException("新增商家服务数据失败");
		}
	}

	@Override
	public void updateBusinessService(BusinessService businessService) {
		// Both the row id and the business id are required, since the DAO keys rows by the pair.
		if (businessService == null || businessService.getId() == null || businessService.getBusinessId() == null) {
			throw new BusinessException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			resultInt = this.businessServiceDao.update(businessService);
		} catch (Exception e) {
			logger.error("DAO异常：businessService: " + businessService, e);
			throw new BusinessException("数据库异常");
		}
		if (resultInt == Boolean.FALSE) {
			logger.error("保存失败：resultInt: " + resultInt + ", businessService: " + businessService);
			throw new BusinessException("更新商家服务数据失败");
		}
	}

	@Override
	public Page<BusinessService> findByPage(BusinessService condition,
			PageCondition pagination) {
		// 第一步：参数校验
		if (condition == null || pagination == null) {
			logger.error("condition or pagination null");
			return null;
		}
		// 第二步：数据查询
		Long count = businessServiceDao.count(condition);
		List<BusinessService> resultList = new ArrayList<BusinessService>();
		// 第三步：结果封装
		if (count > 0) {
			PageConditionMap<BusinessService> conditionMap = new PageConditionMap<BusinessService>(
					condition, pagination, count);
			// Same count-then-page flow as elsewhere, but ordered by CreateTime ascending; a count
			// of 0 skips the page query.
			resultList = businessServiceDao.page(conditionMap, "ORDER BY CreateTime ASC");
		}
		Page<BusinessService> page = new Page<BusinessService>(
				pagination.getPageIndex(), pagination.getSizePerpage(),
				count, resultList);
		return page;
	}

	@Override
	public List<BusinessService> findByServiceAndBusinessId(Integer service,
			Long businessId) {
		BusinessService businessService = new BusinessService();
		businessService.setService(service);
		businessService.setBusinessId(businessId);
		return businessServiceDao.find(businessService);
	}

	@Override
	@TransactionMethod
	public void updateBusinessService(Integer[] service, String[] url,
	        Long businessId, String freeShippingAmount, String returnAmount) {
		
		//删除取消的
		List<BusinessService> businessServiceList = this.findByBusinessId(businessId);
		for (BusinessService businessService : businessServiceList) {
			boolean has = false;
			for (int i = 0; i < service.length; i++) {
				if (businessService.getService() == service[i]) {
					has = true;
				}
			}
			if (!has) {
				this.deleteBusinessService(businessService.getId(), businessId);
			}
		}
		
		// Upsert pass: url is read at the same index as service, so url must have at least as many
		// entries as service; null service entries are skipped.
		for (int i = 0; i < service.length; i++) {
			if (service[i] != null) {
				BusinessService condition = new BusinessService();
				condition.setService(service[i]);
				condition.setBusinessId(businessId);
				List<BusinessService> bsList = this.findByServiceAndBusinessId(service[i], businessId);
				BusinessService businessService = new BusinessService();
				businessService.setBusinessId(businessId);
				businessService.setService(service[i]);
				businessService.setUrl(url[i]);
				// Param defaults to an empty string; for free shipping an amount of "99" yields
				// {"freeShippingAmount":"99"}, and sales return is built the same way with
				// returnAmount.
				businessService.setParam("");
				if(service[i] == BusinessServiceType.PART_FREE_SHIPPING.getSign()){
					businessService.setParam("{\"freeShippingAmount\":\""+freeShippingAmount+"\"}");
				}
				if(service[i] == BusinessServiceType.SALES_RETURN.getSign()){
					businessService.setParam("{\"returnAmount\":\""+returnAmount+"\"}");
				}
				// With no stored row for this service an insert follows; otherwise the first
				// match's id is reused and that row is updated.
				if (CollectionUtils.isEmpty(bsList)) {
					this.saveBusinessService(businessService);
				} else {
					businessService.setId(bsList.get(0).getId());
					this.updateBusinessService(businessService);
				} 
			}
		}
	}

}
