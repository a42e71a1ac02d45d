/*
 * Exposes a fixed set of corporate coupons to members who prove a corporate account, and reports
 * which of them each member has. init runs once after injection and fills the shared corpCoupons
 * map from a config entry; both public methods read that map and never change it.
 * corpVerifyAndGenerate records the account-to-member binding as one FetchLimiter row per
 * corporate coupon. getCorpCoupons reads those rows back, builds a view with a per-binding token
 * and a fetched flag, and returns it only when the binding covers every configured coupon.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.aop.URIAdjustMethod;
import com.netease.mail.coupon.dao.member.FetchLimiterDao;
import com.netease.mail.coupon.dao.member.MemberCouponDao;
import com.netease.mail.coupon.dao.sys.ConfigDao;
import com.netease.mail.coupon.meta.enums.error.CorpVerifyError;
import com.netease.mail.coupon.meta.enums.sys.ConfigKey;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.FetchLimiter;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.meta.po.sys.Config;
import com.netease.mail.coupon.meta.vo.coupon.CouponCorpVO;
import com.netease.mail.coupon.service.coupon.CouponCorpService;
import com.netease.mail.coupon.service.coupon.CouponSecurityService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.utils.common.CorpVerify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponCorpService")
public class CouponCorpServiceImpl implements CouponCorpService {

	@Autowired
	private FetchLimiterDao fetchLimiterDao;
	
	@Autowired
	private CouponSecurityService couponSecurityService;
	
	@Autowired
	private MemberCouponDao memberCouponDao;
	
	@Autowired
	private CouponService couponService;
	
	@Autowired
	private ConfigDao configDao;
	
	/**
	 * Keyed by coupon id; filled once by init and read by both public methods, so a coupon missing
	 * from the config is neither bound nor listed.
	 */
	private Map<Long, CouponCorpVO> corpCoupons;
	
	private static final Logger logger = Logger.getLogger(CouponCorpServiceImpl.class);
	
	@PostConstruct
	void init() {
		corpCoupons = new HashMap<>();
		Config config = configDao.getByKey(ConfigKey.NETEASE_COUPON_120208.name());
		if (config != null) {
			String data = config.getParam();
			// The param holds "couponId,businessId" pairs separated by ';', e.g. "11,2;12,3"
			// yields coupons 11 and 12. An entry without a comma, a non-numeric id, or a coupon
			// that loadCoupon cannot load throws a RuntimeException; it is logged and only that
			// entry is skipped.
			for (String idstr : data.split(";")) {
				try {
					String[] parts = idstr.split(",");
					long couponId = Long.parseLong(parts[0]);
					long businessId = Long.parseLong(parts[1]);
					
					Coupon coupon = couponService.loadCoupon(couponId, businessId);
					corpCoupons.put(couponId, new CouponCorpVO(couponId, businessId, 
							coupon.getName(), coupon.getImagePath(), "", false, coupon.getCdnStatus()));
				} catch (RuntimeException e) {
					logger.error("load corp config failed." + e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * 账号认证，认证通过后为该成员绑定所有企业优惠券
	 * @param user 用户账号
	 * @param pass 密码
	 * @param memberId 成员ID
	 * @return 返回认证的错误状态
	 */
	@Override
	public CorpVerifyError corpVerifyAndGenerate(String user, String pass, long memberId) {
		user = user.trim();
		if (!CorpVerify.verify(user, pass)) {
			return CorpVerifyError.PASSWORD_FAILED;
		}
		// Looks up existing bindings of this account name for the corporate coupons only; an empty
		// map gives an empty id array.
		List<FetchLimiter> binded = fetchLimiterDao.getAllByNameAndCouponIds(user, corpCoupons.keySet().toArray(new Long[0]));
		for (FetchLimiter fl : binded) {
			// Any row tied to another member rejects the whole request before anything is
			// inserted, so one account binds to at most one member.
			if (fl.getMemberId() != memberId) {
				return CorpVerifyError.ALREADY_BINDED;
			}
		}
		for (CouponCorpVO coupon : corpCoupons.values()) {
			long id = coupon.getId();
			FetchLimiter data = new FetchLimiter();
			data.setCouponId(id);
			data.setMemberId(memberId);
			data.setName(user);
			data.setCreateTime(System.currentTimeMillis());
			// A failed insert is logged and skipped so the remaining coupons are still bound, and
			// SUCCESS is returned regardless.
			try {
				fetchLimiterDao.add(data);
			} catch (RuntimeException e) {
				// it's ignorable.
				logger.error("insert fetch limit failed.", e);
			}
		}
		return CorpVerifyError.SUCCESS;
	}

	@Override
	@URIAdjustMethod
	public List<CouponCorpVO> getCorpCoupons(Member user){
		long memberId = user.getId();
		List<CouponCorpVO> ret = new ArrayList<>();
		List<FetchLimiter> list = fetchLimiterDao.getAllByMemberId(memberId);
		for (FetchLimiter fl : list) {
			long id = fl.getCouponId();
			CouponCorpVO vo = corpCoupons.get(id);
			// Bindings for coupons no longer in corpCoupons are ignored and do not count toward
			// the completeness check below.
			if (vo != null) {
				// The token depends on the coupon, its business, the member's uid and the
				// binding's creation time, so rebinding changes it.
				String enc = couponSecurityService.encodeByUid(id, vo.getBusinessId(), user.getUid(), fl.getCreateTime()); 
				List<MemberCoupon> mlist = memberCouponDao.findByCouponId(id, memberId);
				int count = 0;
				for (MemberCoupon mc : mlist) {
					// A member coupon counts as fetched only when not deleted (deleteTime 0) and
					// with a positive fetch time.
					if (mc.getDeleteTime() == 0 && mc.getFetchTime() > 0) {
						count++;
					}
				}
				ret.add(new CouponCorpVO(id, vo.getBusinessId(), vo.getName(), vo.getImageUrl(), 
						enc , count > 0, vo.getCdnStatus()));
			}
		}
		
		// null unless every configured corp coupon is bound to the member
		return ret.size() < corpCoupons.size() ? null : ret;
	}

}
