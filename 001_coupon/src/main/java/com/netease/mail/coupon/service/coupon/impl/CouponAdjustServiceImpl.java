/*
 * Builds coupon view objects by joining each coupon with its business, using businessDao and
 * memberCouponDao from AbsService. The detail path returns null when the coupon or its business is
 * missing. The uid variant builds on that result and then adds that member's records for this
 * coupon.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.service.AbsService;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.sys.ConfigService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponAdjustService")
public class CouponAdjustServiceImpl extends AbsService implements CouponAdjustService {
    
    @Autowired
    protected ConfigService configService;

    /**
     * Expects a non-null coupon. The business goes to CouponVO exactly as businessDao returns it,
     * with no null check, unlike the detail methods.
     */
    @Override
    public CouponVO getCouponVOWithAdjust(Coupon coupon) {
        Business business = businessDao.getById(coupon.getBusinessId());
        return new CouponVO(coupon, business);
    }

    @Override
    public CouponDetailVO getCouponDetailVOWithAdjust(Coupon coupon) {
        if (coupon == null) {
            return null;
        }
        Business business = businessDao.getById(coupon.getBusinessId());
        if (business == null) {
            return null;
        }
        return new CouponDetailVO(coupon, business);
    }

    @Override
    public CouponDetailVO getCouponDetailVOWithAdjust(Coupon coupon, long uid) {
        // A null here covers both a null coupon and a missing business, so the member lookup is
        // skipped in either case.
        CouponDetailVO couponDetailVO = getCouponDetailVOWithAdjust(coupon);
        if (couponDetailVO == null) {
            return null;
        }
        // The coupon id is wrapped in a one-element array, so findByCouponIds fetches only this
        // coupon's records for uid.
        List<MemberCoupon> memberCoupons = memberCouponDao.findByCouponIds(new long[]{coupon.getId()}, uid);
        couponDetailVO.initMemberCoupon(coupon, memberCoupons);
        return couponDetailVO;
    }

    @Override
    public List<CouponVO> findCouponVOWithAdjust(List<Coupon> coupons) {
        List<CouponVO> data = new ArrayList<>();
        // The output keeps the input order and length, one view per coupon; an empty input list
        // gives an empty list.
        for (Coupon coupon : coupons) {
            CouponVO vo = getCouponVOWithAdjust(coupon);
            data.add(vo);
        }
        return data;
    }
}
