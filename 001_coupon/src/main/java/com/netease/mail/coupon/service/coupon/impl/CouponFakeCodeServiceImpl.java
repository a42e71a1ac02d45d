/*
 * Checks a fake code submitted by a user and, when every check passes, marks its stored mapping as
 * verified. The code must have a mapping row, belong to a coupon the caller's member holds, and
 * decrypt to four '|'-separated parts whose business id and md5 match. Two outcomes throw
 * ServerException carrying a FakeCodeError name: a mapping already verified and an expired coupon.
 * Every other failure is logged at info level and returns false. saveCouponFakeCodeMap only passes
 * a new mapping to the DAO.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.dao.coupon.CouponFakeCodeMapDao;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.error.FakeCodeError;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.CouponFakeCodeMap;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.service.coupon.CouponFakeCodeService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.mail.UrsService;
import com.netease.mail.coupon.service.member.MemberCouponService;
import com.netease.mail.coupon.service.member.MemberService;
import com.netease.mail.coupon.utils.encrypt.AESEncryptUtil;
import com.netease.mail.coupon.utils.encrypt.Md5Util;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponFakeCodeService")
public class CouponFakeCodeServiceImpl implements CouponFakeCodeService {

	private static final Logger logger = Logger.getLogger(CouponFakeCodeServiceImpl.class);
	
	@Autowired
	private CouponFakeCodeMapDao couponFakeCodeMapDao; 
	
	@Autowired
	private MemberCouponService memberCouponService;
	
	@Autowired
	private CouponService couponService;
	
	@Autowired
	private MemberService memberService;
	
	@Autowired
	private UrsService ursService;
	
	/***
	 * 假码校验,校验通过后将此假码标记为已验证
	 * 
	 * @param fakeCode 假码
	 * @param userId 用户ID
	 * @return true - 验证通过; false -  验证未通过;
	 * @throws ServerException 假码已验证或优惠券已过期
	 */
	@Override
	public boolean verifyFakeCode(String fakeCode, String userId) throws ServerException{
		CouponFakeCodeMap fcMap = couponFakeCodeMapDao.getCouponFakeCodeMapByFakeCode(fakeCode);
		if (fcMap == null) {
			logger.info("fake-verify-failed: fcMap is null, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		// Status 1 is the verified state this method sets below; verifying twice throws instead of
		// returning false.
		if (fcMap.getStatus() == 1) {
			throw new ServerException(FakeCodeError.ALREADY_VERIFIED.name());
		}
		
		// The userId is mapped to a uid through UrsService and then to the local member.
		String uid = ursService.getUidByUserId(userId);
		Member member = memberService.getByUid(uid);
		if (member == null) {
			logger.info("fake-verify-failed: member is null, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		
		// The member coupon is loaded with the caller's member id, so it is looked up within that
		// member's records.
		MemberCoupon memberCoupon = memberCouponService.loadMemberCoupon(fcMap.getMemberCouponId(), member.getId());
		if (memberCoupon == null){
			logger.info("fake-verify-failed: memberCoupon is null, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		Coupon coupon = couponService.loadCoupon(memberCoupon.getCouponId(), memberCoupon.getBusinessId());
		if (coupon == null){
			logger.info("fake-verify-failed: coupon is null, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		// The expiry check runs before decryption, so an expired coupon throws even when the code
		// itself would fail to decode.
		if (coupon.isUtilExpired()){
			throw new ServerException(FakeCodeError.EXPIRED.name());
		}

		String orig = AESEncryptUtil.decrypt(fakeCode);
		if (orig == null) {
			logger.info("fake-verify-failed: decrypt failed, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		
		// The pipe is escaped because split takes a regex; parts[1] is the business id and
		// parts[3] the digest.
		String[] parts = orig.split("\\|");
		if (parts.length != 4) {
			logger.info("fake-verify-failed: orig data error, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		
		long businessId;
		try {
			businessId = Long.parseLong(parts[1]);
		} catch (NumberFormatException e) {
			logger.info("fake-verify-failed: orig bid format error, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		if (businessId != memberCoupon.getBusinessId()) {
			logger.info("fake-verify-failed: orig bid error, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		
		// the md5 in the last part covers everything up to and including the last separator
		String data = orig.substring(0, orig.lastIndexOf('|') + 1);
		if (!Md5Util.encode(data).equals(parts[3])) {
			logger.info("fake-verify-failed: orig md5 error, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		
		// longValue() compares the numeric ids; comparing the Long objects with != would test
		// identity.
		if (member.getId().longValue() != memberCoupon.getMemberId().longValue()) {
			logger.info("fake-verify-failed: not same user, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		
		fcMap.setStatus(1);
		
		// A failed update returns false, though the status change has already been made on the
		// in-memory fcMap.
		if (!couponFakeCodeMapDao.update(fcMap)) {
			logger.info("fake-verify-failed: update fcMap failed, code=" + fakeCode + ", userId=" + userId);
			return false;
		}
		
		return true;
	}

	@Override
	public void saveCouponFakeCodeMap(CouponFakeCodeMap couponFakeCodeMap) {
		couponFakeCodeMapDao.add(couponFakeCodeMap);
	}
}
