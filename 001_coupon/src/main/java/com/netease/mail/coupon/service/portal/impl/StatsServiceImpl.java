/*
 * Maintains coupon statistics in StatsDao by recomputing totals from coupon and member-coupon
 * data. The platform figures are a fresh count and save-money sum, written without increment. The
 * two member methods, both deprecated and run under TransactionMethod, rebuild a member's
 * save-money total from every coupon that member has fetched. They throw StatsException when the
 * write reports false.
 */
package com.netease.mail.coupon.service.portal.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.dao.member.MemberCouponDao;
import com.netease.mail.coupon.dao.portal.StatsDao;
import com.netease.mail.coupon.exception.service.StatsException;
import com.netease.mail.coupon.meta.po.portal.Stats;
import com.netease.mail.coupon.service.portal.StatsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("statsService")
public class StatsServiceImpl implements StatsService {

	
	@Autowired
	private StatsDao statsDao;
	@Autowired
	private CouponDao couponDao;
	@Autowired
	private MemberCouponDao memberCouponDao;
	
	@Override
	public Stats get(long id) {
		return statsDao.getById(id);
	}
	
	/**
	 * Both totals are read first and then passed with 0 as the first argument; the DAO's Boolean
	 * is returned as is.
	 */
	@Override
	public Boolean updatePlatformStats() {
		Long couponCount = couponDao.getPlatformCouponCount();
		Long saveMoney = couponDao.getPlatformSaveMoney();
		return statsDao.addCouponWithoutIncre(Long.valueOf(0), couponCount, saveMoney);
	}
	
	@TransactionMethod
	@Override
	@Deprecated
	public void updateMemberCouponStatsByCouponId(Long couponId) {
		// Each member who fetched this coupon gets a total recalculated over all of that member's
		// fetched coupons, not just this one. Members with no fetched coupons are skipped, and the
		// first failed write stops the loop by throwing.
		Long[] memberIdArr = memberCouponDao.findMemberFetchedByCouponId(couponId);
		for(Long memberId : memberIdArr){
			Long[] couponIdArr = memberCouponDao.findCouponFetchedByMemberId(memberId);
			if(couponIdArr.length > 0){
				Long sumSaveMoney = couponDao.getPlatformSaveMoney(couponIdArr);
				if(statsDao.addCouponWithoutIncre(memberId, sumSaveMoney) == Boolean.FALSE){
					throw new StatsException("更新会员优惠券节省金额统计失败");
				}
			}
		}
	}
	
	@TransactionMethod
	@Override
	@Deprecated
	public void updateMemberCouponStatsByMemberId(Long memberId) {
		Long[] couponIdArr = memberCouponDao.findCouponFetchedByMemberId(memberId);
		// An empty coupon list leaves the member's stats untouched and raises no error.
		if(couponIdArr.length > 0){
			Long sumSaveMoney = couponDao.getPlatformSaveMoney(couponIdArr);
			if(statsDao.addCouponWithoutIncre(memberId, sumSaveMoney) == Boolean.FALSE){
				throw new StatsException("更新会员优惠券节省金额统计失败");
			}
		}
	}
	

}
