/*
 * Validates and stores CouponDelivery rows (the per-period fetch data) through CouponDeliveryDao,
 * turning DAO exceptions and bad results into service exceptions after logging them. Saving throws
 * CouponDeliveryException while updating throws CouponException. updateTaskFetchLimit chains the
 * delivery update with a coupon update through CouponService.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.coupon.CouponDeliveryDao;
import com.netease.mail.coupon.exception.service.CouponDeliveryException;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.CouponDelivery;
import com.netease.mail.coupon.service.coupon.CouponDeliveryService;
import com.netease.mail.coupon.service.coupon.CouponService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponDeliveryService")
public class CouponDeliveryServiceImpl implements CouponDeliveryService {

	private static final Logger log = Logger.getLogger(CouponDeliveryServiceImpl.class);

	@Autowired
	private CouponDeliveryDao couponDeliveryDao;
	
	@Autowired
	private CouponService couponService;

	/** 
	 * 保存CouponDelivery
	 * 
	 * @param couponDelivery
	 */
	@Override
	public void saveCouponDelivery(CouponDelivery couponDelivery) {
		// Start date, end date, coupon id and business id are all required; blank dates count as
		// missing.
		if (couponDelivery == null || StringUtils.isBlank(couponDelivery.getStartDate())
				|| StringUtils.isBlank(couponDelivery.getEndDate())
				|| couponDelivery.getCouponId() == null
				|| couponDelivery.getBusinessId() == null) {
			throw new CouponDeliveryException("分段领取数据不完整！");
		}
		// Both timestamps are set to the current time on every save, overwriting any values the
		// caller put in.
		couponDelivery.setCreateTime(System.currentTimeMillis());
		couponDelivery.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = couponDeliveryDao.add(couponDelivery);
		} catch (Exception e) {
			log.error("DAO异常：couponDelivery: " + couponDelivery, e);
			throw new CouponDeliveryException("数据库异常");
		}
		// The insert must report exactly one affected row; null, 0 or more than 1 is reported as a
		// failure.
		if (resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",couponDelivery: " + couponDelivery);
			throw new CouponDeliveryException("新增分段领取数据失败");
		}
	}

	@Override
	public void updateCouponDelivery(CouponDelivery couponDelivery) {
		// Only the id is required here; which fields get written is left to the DAO update.
		if (couponDelivery == null || couponDelivery.getId() == null) {
			throw new CouponException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			resultInt = couponDeliveryDao.update(couponDelivery);
		} catch (Exception e) {
			log.error("DAO异常：couponDelivery: " + couponDelivery, e);
			throw new CouponException("数据库异常");
		}
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",couponDelivery: " + couponDelivery);
			throw new CouponException("保存分段领取失败");
		}
	}

	@Override
	public List<CouponDelivery> findByCouponId(Long couponId) {
		// The probe carries only the coupon id, and rows come back in ascending Id order, i.e.
		// usually insertion order.
		CouponDelivery couponDelivery = new CouponDelivery();
		couponDelivery.setCouponId(couponId);
		return couponDeliveryDao.find(couponDelivery, "ORDER BY Id ASC");
	}

	@Override
	public Boolean deleteCouponDelivery(Long id) {
		return couponDeliveryDao.deleteById(id);
	}

	@Override
	public Boolean deleteByCouponId(Long couponId) {
		return couponDeliveryDao.deleteByCouponId(couponId);
	}

	@Override
	public List<CouponDelivery> findAll() {
		// An empty probe puts no coupon restriction on the query.
		return couponDeliveryDao.find(new CouponDelivery());
	}
	
	@Override
	@TransactionMethod
	public void updateTaskFetchLimit(Coupon coupon, CouponDelivery couponDelivery) {
		// The delivery is updated first; if it throws, the coupon update is never reached and the
		// exception propagates to the caller.
		updateCouponDelivery(couponDelivery);
		couponService.updateCoupon(coupon);
	}
}
