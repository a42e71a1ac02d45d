/*
 * Declares a verify-and-generate step keyed by corp name, corp code and member id that reports its
 * outcome as a CorpVerifyError, and a listing of corp coupon views for a member.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.meta.enums.error.CorpVerifyError;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.vo.coupon.CouponCorpVO;

import java.util.List;

public interface CouponCorpService {

    public CorpVerifyError corpVerifyAndGenerate(String corpName, String corpCode, long memberId);

    
    public List<CouponCorpVO> getCorpCoupons(Member member);

}
