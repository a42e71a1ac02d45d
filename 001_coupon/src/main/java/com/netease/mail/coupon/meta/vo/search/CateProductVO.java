/*
 * Immutable grouping of one search item with its business and that business's coupons, set once in
 * the constructor and exposed through getters only.
 */
package com.netease.mail.coupon.meta.vo.search;

import com.netease.coupon.search.proto.ItemWrap;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;

import java.util.List;

/**
 * 搜索到的商品，及其商家(可能为空)和该商家的优惠券
 */
public class CateProductVO implements Bean {

	private static final long serialVersionUID = -2401874213520418653L;

	private ItemWrap itemWrap;

	private BusinessVO business;

	private List<CouponVO> couponList;

	/**
	 * References are stored as passed, with no null checks and no copy of the coupon list, so a
	 * caller that changes that list later changes what getCouponList returns.
	 */
	public CateProductVO(ItemWrap itemWrap, BusinessVO business, List<CouponVO> couponList) {
		this.itemWrap = itemWrap;
		this.business = business;
		this.couponList = couponList;
	}

	public ItemWrap getItemWrap() {
		return itemWrap;
	}

	public BusinessVO getBusiness() {
		return business;
	}

	public List<CouponVO> getCouponList() {
		return couponList;
	}

}
