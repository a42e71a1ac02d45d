package com.netease.mail.coupon.service.user;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;

/**
 * 领券前的校验
 */
public interface FetchVerifyService {

    /**
     * 按优惠券要求的验证方式(图片验证码/短信验证码/上行短信)校验用户输入
     * 
     * @param coupon
     * @param uid
     * @param timestamp 下发验证码时使用的时间戳
     * @param authCode 用户输入的验证码
     * @throws FetchCouponException 校验未通过
     */
    public void verifyCode(Coupon coupon, String uid, long timestamp, String authCode)
            throws ServerException, FetchCouponException;

    /**
     * 检查优惠券当前能否被该会员领取, 返回领取用的CouponDetailVO
     * 
     * @param member
     * @param coupon
     * @param enc 部分用户可用的优惠券所需的加密串
     * @return
     * @throws FetchCouponException 不能领取
     */
    public CouponDetailVO checkFetchable(Member member, Coupon coupon, String enc)
            throws ServerException, FetchCouponException;
}
