/*
 * Smaller abstract base that injects only the business and member-coupon DAOs, for subclasses that
 * need just those two.
 */
package com.netease.mail.coupon.service;

import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.dao.member.MemberCouponDao;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbsService {
	
	@Autowired
	protected BusinessDao businessDao;
	@Autowired
	protected MemberCouponDao memberCouponDao;
}
