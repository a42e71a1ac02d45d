package com.netease.mail.coupon.service.complex;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.vo.user.MemberCouponVO;

public interface MemberCouponComService {

	/**
	 * 获取用户预约优惠券列表
	 * 
	 * @param memberId
	 * @param pagination
	 * @return
	 */
	public Page<MemberCouponVO> findFetchByPage(Long memberId, PageCondition pagination);

	/**
	 * 获取用户收藏优惠券列表
	 * 
	 * @param memberId
	 * @param pagination
	 * @return
	 */
	public Page<MemberCouponVO> findCollectByPage(Long memberId, PageCondition pagination);

}
