/*
 * Contract for paging, counting, loading, deleting, saving and updating member coupon collect
 * records. A single record is loaded or deleted by a member id together with a coupon id.
 */
package com.netease.mail.coupon.service.member;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.member.MemberCouponCollect;

/**
 * @ClassName: MemberCouponCollectService
 */
public interface MemberCouponCollectService {

	/**
	 * The record passed in serves as the filter, with paging taken from PageCondition.
	 */
	public abstract Page<MemberCouponCollect> findByPage(MemberCouponCollect c,
			PageCondition page);

	public abstract Long getCount(MemberCouponCollect c);

	public abstract MemberCouponCollect loadMemberCouponCollect(Long memberId, Long couponId);

	public abstract Boolean deleteMemberCouponCollect(Long memberId, Long couponId);

	public abstract void saveMemberCouponCollect(MemberCouponCollect model);

	public abstract void updateMemberCouponCollect(MemberCouponCollect model);

}
