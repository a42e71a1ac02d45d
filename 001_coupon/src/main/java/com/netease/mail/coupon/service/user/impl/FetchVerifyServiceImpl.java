/*
 * Checks that run before a member may fetch a coupon. verifyCode picks the verification method
 * from the coupon and checks the submitted code, or the bound mobile for upstream SMS, against the
 * matching code creator, throwing FetchCouponException with a hint on failure. checkFetchable
 * tests the coupon's validity, expiry, stock and optional registration-age rule in that order and
 * returns the adjusted detail view, looking up and saving the member's registration time when it
 * is not yet known.
 */
package com.netease.mail.coupon.service.user.impl;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.meta.enums.common.CodeVerify;
import com.netease.mail.coupon.meta.enums.coupon.VerifyMethod;
import com.netease.mail.coupon.meta.enums.error.FetchCouponError;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.FetchVerifyData;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponParamVO;
import com.netease.mail.coupon.service.client.CoremailService;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.coupon.CouponSecurityService;
import com.netease.mail.coupon.service.member.MemberService;
import com.netease.mail.coupon.service.sys.MOCodeCreater;
import com.netease.mail.coupon.service.sys.SecurityCodeCreater;
import com.netease.mail.coupon.service.sys.SmsCodeCreater;
import com.netease.mail.coupon.service.user.FetchVerifyService;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("fetchVerifyService")
public class FetchVerifyServiceImpl implements FetchVerifyService {

    private static final Logger log = Logger.getLogger(FetchVerifyServiceImpl.class);

    @Autowired
    private SecurityCodeCreater securityCodeCreater;

    @Autowired
    private SmsCodeCreater smsCodeCreater;

    @Autowired
    private MOCodeCreater moCodeCreater;

    @Autowired
    private CouponSecurityService couponSecurityService;

    @Autowired
    private CouponAdjustService couponAdjustService;

    @Autowired
    private MemberService memberService;

    @Autowired
    private CoremailService coremailService;

    @Override
    public void verifyCode(Coupon coupon, String uid, long timestamp, String authCode)
            throws ServerException, FetchCouponException {
        VerifyMethod method = VerifyMethod.fromCoupon(coupon);
        // The mobile comes from the current request's holder rather than from the arguments, and
        // may be blank.
        String mobile = RequestHolder.getMobile();

        // data is built only for the log line below; CAPTCHA identifies the user by uid, and every
        // other method by mobile.
        FetchVerifyData data = new FetchVerifyData();
        data.setMethod(method);
        data.setTimestamp(timestamp);
        data.setIdentify(method == VerifyMethod.CAPTCHA ? uid : mobile);

        CodeVerify result;
        if (method == VerifyMethod.SMS_UP) {
            // 上行短信: 用户需用绑定的手机把上行码发过来, 由/sms/mm.do回调置为验证成功
            result = StringUtils.isBlank(mobile) ? CodeVerify.VERIFY_NO_CODE
                    : moCodeCreater.verify(uid, mobile, coupon.getId());
        } else if (method == VerifyMethod.SMS) {
            // The timestamp is passed as a string along with the uid and the submitted code.
            result = smsCodeCreater.verify(uid, String.valueOf(timestamp), authCode);
        } else {
            // Any method other than SMS_UP and SMS, CAPTCHA included, is checked by the security
            // code creator.
            result = securityCodeCreater.verify(uid, String.valueOf(timestamp), authCode);
        }
        log.info(data + ",couponId=" + coupon.getId() + ",result=" + result);

        // Every result other than VERIFY_SUCCESS fails, including VERIFY_NO_CODE for a blank
        // mobile.
        if (result != CodeVerify.VERIFY_SUCCESS) {
            FetchCouponException e = new FetchCouponException(FetchCouponError.VERIFY_CODE_ERROR.getMsg(),
                    FetchCouponError.VERIFY_CODE_ERROR.name());
            if (method == VerifyMethod.SMS_UP && StringUtils.isNotBlank(mobile)) {
                // 返回需要用户发送的上行码(未生成或已过期时重新生成)
                e.setOther(moCodeCreater.getMOCode(uid, mobile, coupon.getId()));
            } else {
                e.setOther(method.name());
            }
            throw e;
        }
    }

    @Override
    public CouponDetailVO checkFetchable(Member member, Coupon coupon, String enc)
            throws ServerException, FetchCouponException {
        // 部分用户可用的优惠券需要有效的加密串
        if (coupon.isPartlyValid()) {
            // Partly valid coupons skip the isValid test, and a failed enc check is reported as a
            // missing coupon, the same as an invalid one.
            if (!couponSecurityService.verify(coupon, enc, member.getUid())) {
                throw new FetchCouponException(FetchCouponError.COUPON_NOT_EXIST.getMsg(),
                        FetchCouponError.COUPON_NOT_EXIST.name());
            }
        } else if (!coupon.isValid()) {
            throw new FetchCouponException(FetchCouponError.COUPON_NOT_EXIST.getMsg(),
                    FetchCouponError.COUPON_NOT_EXIST.name());
        }

        // A null view also counts as a missing coupon; from here on, the expiry and limit errors
        // carry vo.
        CouponDetailVO vo = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
        if (vo == null) {
            throw new FetchCouponException(FetchCouponError.COUPON_NOT_EXIST.getMsg(),
                    FetchCouponError.COUPON_NOT_EXIST.name());
        }
        if (coupon.isExpired() || coupon.isUtilExpired()) {
            throw new FetchCouponException(FetchCouponError.HAS_EXPIRED.getMsg(),
                    FetchCouponError.HAS_EXPIRED.name(), vo);
        }
        // Stock is checked after expiry: a limited coupon or an available count of exactly 0
        // raises HAS_LIMITED.
        if (coupon.isLimited() || vo.getAvailableCount() == 0) {
            throw new FetchCouponException(FetchCouponError.HAS_LIMITED.getMsg(),
                    FetchCouponError.HAS_LIMITED.name(), vo);
        }
        // The registration-age rule comes last, so it runs only for coupons that passed every
        // earlier check.
        if (coupon.isRegisterTimeLimit()) {
            checkRegisterTime(member, coupon);
        }
        return vo;
    }

    /**
     * 注册时间限制: 邮箱注册满registerLimitDay天才能领取
     */
    private void checkRegisterTime(Member member, Coupon coupon) throws FetchCouponException {
        CouponParamVO param = coupon.getCouponParamVO();
        // A missing param object, a missing value or non-numeric text all give 0, which switches
        // the rule off.
        int days = param == null ? 0 : NumberUtils.toInt(param.getRegisterLimitDay(), 0);
        if (days <= 0) {
            return;
        }
        // A null or non-positive stored regtime is treated as unknown.
        long regtime = member.getRegtime() == null ? 0L : member.getRegtime();
        if (regtime <= 0) {
            // Asks CoremailService for the registration time; a positive answer is saved to the
            // database and onto this member, so later checks skip the call.
            regtime = coremailService.getUseRegTime(member.getUid());
            if (regtime > 0) {
                memberService.updateRegtime(member.getId(), regtime);
                member.setRegtime(regtime);
            }
        }
        // The day count is multiplied as a long: 30 days gives 30 * 86400000 = 2592000000 ms,
        // which would overflow an int. An unknown registration time also fails the check.
        if (regtime <= 0 || System.currentTimeMillis() - regtime < days * 24L * 3600 * 1000) {
            FetchCouponException e = new FetchCouponException(FetchCouponError.REGISTER_TIME_LIMIT.getMsg(),
                    FetchCouponError.REGISTER_TIME_LIMIT.name());
            e.setOther(days);
            throw e;
        }
    }
}
