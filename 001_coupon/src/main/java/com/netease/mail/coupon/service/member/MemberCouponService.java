/*
 * Contract for member coupon records addressed by a member id together with a coupon id. Besides
 * paging, counting and basic persistence, it checks ownership, counts fetches per mobile number
 * within one business and records a fetch.
 */
package com.netease.mail.coupon.service.member;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponFetchedBoxVO;

/**
 * @ClassName: MemberCouponService
 */
public interface MemberCouponService {

	public abstract Page<MemberCoupon> findByPage(MemberCoupon c,
			PageCondition page);

    /**
     * Pages fetch views for one business and coupon, rather than raw member coupon records.
     */
    public abstract Page<CouponFetchedBoxVO> findFetchedByPage(Long businessId, Long couponId, PageCondition page);

	public abstract Long getCount(MemberCoupon c);

	public abstract MemberCoupon loadMemberCoupon(Long memberId, Long couponId);

	public abstract Boolean deleteMemberCoupon(Long memberId, Long couponId);

	public abstract void saveMemberCoupon(MemberCoupon model);

	public abstract void updateMemberCoupon(MemberCoupon model);

    public boolean hasCoupon(long memberId, long couponId);

    /**
     * Counts fetches tied to one mobile number, limited to a single business.
     */
    public long countFetchMemberCouponByMobile(String mobile, long businessId);

    /**
     * Records a member's fetch of a coupon and returns a boolean result.
     */
    public boolean fetchBusiness(long memberId, long businessId, long couponId);
}
