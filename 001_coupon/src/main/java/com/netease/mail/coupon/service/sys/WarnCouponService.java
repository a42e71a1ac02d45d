package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.meta.po.sys.WarnCoupon;

public interface WarnCouponService {

	/**
	 * 预警优惠券
	 * 
	 * @param warnCoupon
	 */
	void saveWarnCoupon(WarnCoupon warnCoupon);

	/**
	 * 删除预警优惠券
	 * 
	 * @param id
	 * @return
	 */
	Boolean deleteWarnCoupon(Long id);

	/**
	 * 定时任务 优惠券被领取完
	 */
	void runCompletelyFetched();

	/**
	 * 定时任务 过期优惠券
	 */
	void runExpiredCoupon();
	
	/**
	 * 定时任务 终止日期到期的
	 */
	void runValidUtilTimeCoupon();
}
