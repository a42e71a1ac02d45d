/*
 * Contract for paging, counting, loading, deleting, saving and updating member coupon favour
 * records. A single record is loaded or deleted by a member id together with a coupon id.
 */
package com.netease.mail.coupon.service.member;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.member.MemberCouponFavour;

/**
 * @ClassName: MemberCouponFavourService
 */
public interface MemberCouponFavourService {

	/**
	 * The record passed in serves as the filter, with paging taken from PageCondition.
	 */
	public abstract Page<MemberCouponFavour> findByPage(MemberCouponFavour c,
			PageCondition page);

	public abstract Long getCount(MemberCouponFavour c);

	public abstract MemberCouponFavour loadMemberCouponFavour(Long memberId, Long couponId);

	public abstract Boolean deleteMemberCouponFavour(Long memberId, Long couponId);

	public abstract void saveMemberCouponFavour(MemberCouponFavour model);

	public abstract void updateMemberCouponFavour(MemberCouponFavour model);

}
