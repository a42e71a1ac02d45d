/*
 * Groups a member's coupon record with its Coupon and Business so they travel as one serializable
 * object. The shorter constructors leave the coupon or business null, and the no-argument
 * constructor leaves all three null, so callers must check before use.
 */
package com.netease.mail.coupon.meta.vo.user;

import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;

import java.io.Serializable;

/**
 * Java serialization succeeds only if the non-null MemberCoupon, Coupon and Business held here are
 * serializable too.
 */
public class MemberCouponVO implements Serializable {

    private static final long serialVersionUID = -4067046490367256051L;

    private MemberCoupon memberCoupon;
    private Coupon coupon;
    private Business business;

    public MemberCouponVO() {
    }

    public MemberCouponVO(MemberCoupon memberCoupon, Coupon coupon, Business business) {
        this.memberCoupon = memberCoupon;
        this.coupon = coupon;
        this.business = business;
    }

    public MemberCouponVO(MemberCoupon memberCoupon, Coupon coupon) {
        this.memberCoupon = memberCoupon;
        this.coupon = coupon;
    }

    public MemberCouponVO(MemberCoupon memberCoupon) {
        this.memberCoupon = memberCoupon;
    }

    public MemberCoupon getMemberCoupon() {
        return memberCoupon;
    }

    public void setMemberCoupon(MemberCoupon memberCoupon) {
        this.memberCoupon = memberCoupon;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }
}
