/*
 * Abstract base that gives service subclasses one shared set of Spring-injected collaborators:
 * DAOs for stats, fetch limits, businesses, coupons, chosen coupons, coupon items, members and
 * member coupons, plus the coupon, coupon item, coupon adjust, member, member coupon, mobile user,
 * business, jifen, sendmail and config services. It declares no methods, so subclasses use these
 * protected fields directly. Injection is by field, so the fields stay null until the Spring
 * container wires the subclass bean, and an instance built with new has none of them.
 */
package com.netease.mail.coupon.service;

import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.dao.coupon.ChosenCouponDao;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.dao.coupon.CouponItemDao;
import com.netease.mail.coupon.dao.member.FetchLimiterDao;
import com.netease.mail.coupon.dao.member.MemberCouponDao;
import com.netease.mail.coupon.dao.member.MemberDao;
import com.netease.mail.coupon.dao.portal.StatsDao;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.coupon.CouponItemService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.mail.JifenService;
import com.netease.mail.coupon.service.mail.SendmailService;
import com.netease.mail.coupon.service.member.MemberCouponService;
import com.netease.mail.coupon.service.member.MemberService;
import com.netease.mail.coupon.service.member.MobileUserService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Subclasses must themselves be Spring beans for these fields to be filled, because this abstract
 * class cannot be instantiated on its own.
 */
public abstract class AbsComService {
	
	@Autowired
	protected StatsDao statsDao;
	@Autowired
	protected FetchLimiterDao fetchLimiterDao;
	@Autowired
	protected BusinessDao businessDao;
	@Autowired
	protected CouponDao couponDao;
	@Autowired
	protected MemberDao memberDao;
	@Autowired
	protected MobileUserService mobileUserService;
	@Autowired
	protected ChosenCouponDao chosenCouponDao;
	@Autowired
	protected CouponItemService couponItemService;
	@Autowired
	protected CouponItemDao couponItemDao;
	@Autowired
	protected CouponService couponService;
	@Autowired
	protected MemberCouponService memberCouponService;
	@Autowired
	protected MemberService memberService;
	@Autowired
	protected MemberCouponDao memberCouponDao;
	@Autowired
	protected BusinessService businessService;
	@Autowired
	protected JifenService jifenService;
	@Autowired
	protected SendmailService sendmailService;
	@Autowired
	protected CommonConfig commonConfig;
	@Autowired
	protected CouponAdjustService couponAdjustService;
}
