/*
 * Stores and queries CouponItem rows, i.e. individual coupon codes and passwords, through
 * CouponItemDao. Save and update validate their input, stamp or pass the row to the DAO, and turn
 * DAO exceptions and failed results into CouponException after logging them. getRestCount and
 * findCouponItemList query by coupon id, for unused items and for the earliest created items.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.coupon.CouponItemDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.po.coupon.CouponItem;
import com.netease.mail.coupon.service.coupon.CouponItemService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponItemService")
public class CouponItemServiceImpl implements CouponItemService {

	@Autowired
	private CouponItemDao couponItemDao;
	
	private static final Logger log = Logger.getLogger(CouponItemServiceImpl.class);
	
	@Override
	public boolean deleteCouponItem(Long couponId) {
		// Removes every item of the coupon through the DAO's policy-id delete; returns true only
		// when at least one row was removed.
		return couponItemDao.deleteByPolicyId(couponId) > 0;
	}
	
	@Override
	public CouponItem loadCouponItem(Long id, Long couponId) {
		return couponItemDao.getById(id, couponId);
	}

	/** 
	 * 保存CouponItem
	 * 
	 * @param couponItem
	 */
	@Override
	public void saveCouponItem(CouponItem couponItem) {
		// Business id, coupon id, code, password and used flag are required; only the code must be
		// non-blank, so an empty password passes.
		if (couponItem == null || couponItem.getBusinessId() == null
				|| couponItem.getCouponId() == null
				|| StringUtils.isBlank(couponItem.getCouponCode())
				|| couponItem.getCouponPwd() == null
				|| couponItem.getHasUsed() == null) {
			throw new CouponException("优惠券条目数据不完整！");
		}
		couponItem.setCreateTime(System.currentTimeMillis());
		couponItem.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = couponItemDao.add(couponItem);
		} catch (Exception e) {
			log.error("DAO异常：couponItem: " + couponItem, e);
			throw new CouponException("数据库异常");
		}
		// Unlike a delivery save, any non-zero row count is accepted here; only null or 0 is a
		// failure.
		if (resultInt == null || resultInt == 0) {
			log.error("保存失败：resultInt: " + resultInt + ",couponItem: " + couponItem);
			throw new CouponException("新增优惠券条目数据失败");
		}
	}

	@Override
	public void updateCouponItem(CouponItem couponItem) {
		// Both id and coupon id are required, and both are passed to the DAO with the row.
		if (couponItem == null || couponItem.getId() == null || couponItem.getCouponId() == null) {
			throw new CouponException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			resultInt = couponItemDao.update(couponItem);
		} catch (Exception e) {
			log.error("DAO异常：couponItem: " + couponItem, e);
			throw new CouponException("数据库异常");
		}
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",couponItem: " + couponItem);
			throw new CouponException("保存优惠券条目数据失败");
		}
	}

	@Override
	public Long getRestCount(Long couponId) {
		CouponItem couponItem = new CouponItem();
		couponItem.setCouponId(couponId);
		// Used flag 0 marks unused items, so the count is the stock still available for the
		// coupon.
		couponItem.setHasUsed(0);
		return couponItemDao.count(couponItem);
	}

	@Override
	public List<CouponItem> findCouponItemList(Long couponId, Long count) {
		// Asks for page 1 limited by count, ordered by CreateTime ascending so the oldest items
		// come first.
		PageCondition pageCondition = new PageCondition(1L, count);
		CouponItem couponItem = new CouponItem();
		couponItem.setCouponId(couponId);
		PageConditionMap<CouponItem> conditionMap = new PageConditionMap<CouponItem>(couponItem, pageCondition, count);
		return couponItemDao.page(conditionMap, "ORDER BY CreateTime ASC");
	}

}
