/*
 * Builds paged lists of a member's coupons for two listings, fetched and collected, each backed by
 * its own count and page query on the member-coupon DAO inherited from AbsComService. Both methods
 * follow the same path: count the rows, and only when there are any, load one page of them. Each
 * row is then joined with its business and coupon through the shared business and coupon services
 * into a MemberCouponVO. Rows whose business or coupon cannot be loaded are dropped, while the
 * page still reports the unfiltered count.
 */
package com.netease.mail.coupon.service.complex.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.meta.vo.user.MemberCouponVO;
import com.netease.mail.coupon.service.AbsComService;
import com.netease.mail.coupon.service.complex.MemberCouponComService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service("memberCouponComService")
public class MemberCouponComServiceImpl extends AbsComService implements MemberCouponComService {

	private static final Logger log = Logger.getLogger(MemberCouponComServiceImpl.class);

	@Override
	public Page<MemberCouponVO> findFetchByPage(Long memberId, PageCondition pagination) {
		// Null input gives a null page, not an empty one, so callers must check the result for
		// null.
		if (memberId == null || pagination == null) {
			log.error("memberId or paginationis null");
			return null;
		}

		// The total comes from a count query, not from the rows returned, and the Page built at
		// the end carries this number even when rows are skipped below.
		Long count = memberCouponDao.countFetchMemberCoupon(memberId);

		List<MemberCoupon> resultList = new ArrayList<MemberCoupon>();
		List<MemberCouponVO> memberCouponVOList = new ArrayList<MemberCouponVO>();

		// With a zero count the page query and lookups are skipped, and an empty list is returned
		// with the requested page index and size.
		if (count > 0) {
			MemberCoupon memberCoupon = new MemberCoupon();
			memberCoupon.setMemberId(memberId);
			// The condition map bundles the member filter, the requested pagination and the total;
			// the page query then reads its page condition and the member id back from it.
			PageConditionMap<MemberCoupon> conditionMap = new PageConditionMap<MemberCoupon>(memberCoupon, pagination,
					count);

			resultList = memberCouponDao.pageFetchMemberCoupon(conditionMap.getPageCondition(), conditionMap
					.getObejct().getMemberId());

			for (MemberCoupon mc : resultList) {
				Business business = businessService.loadBusiness(mc.getBusinessId());
				// Example: a page of 10 rows where one business is missing yields 9 view objects,
				// while the count and page size stay as requested.
				if (business == null) {
					continue;
				}
				Coupon coupon = couponService.loadCoupon(mc.getCouponId(), mc.getBusinessId());
				if (coupon == null) {
					continue;
				}
				MemberCouponVO memberCouponVO = new MemberCouponVO(mc, coupon, business);
				memberCouponVOList.add(memberCouponVO);
			}

		}
		return new Page<MemberCouponVO>(pagination.getPageIndex(), pagination.getSizePerpage(), count,
				memberCouponVOList);
	}

	@Override
	public Page<MemberCouponVO> findCollectByPage(Long memberId, PageCondition pagination) {

		if (memberId == null || pagination == null) {
			log.error("memberId or paginationis null");
			return null;
		}

		// Same flow as the fetched listing, but counting and paging through the collect queries
		// instead.
		Long count = memberCouponDao.countCollectMemberCoupon(memberId);
		List<MemberCoupon> resultList = new ArrayList<MemberCoupon>();
		List<MemberCouponVO> memberCouponVOList = new ArrayList<MemberCouponVO>();

		if (count > 0) {
			MemberCoupon memberCoupon = new MemberCoupon();
			memberCoupon.setMemberId(memberId);
			PageConditionMap<MemberCoupon> conditionMap = new PageConditionMap<MemberCoupon>(memberCoupon, pagination,
					count);
			resultList = memberCouponDao.pageCollectMemberCoupon(conditionMap.getPageCondition(), conditionMap
					.getObejct().getMemberId());
			for (MemberCoupon mc : resultList) {
				Business business = businessService.loadBusiness(mc.getBusinessId());
				if (business == null) {
					continue;
				}

				Coupon coupon = couponService.loadCoupon(mc.getCouponId(), mc.getBusinessId());
				if (coupon == null) {
					continue;
				}

				MemberCouponVO memberCouponVO = new MemberCouponVO(mc, coupon, business);

				memberCouponVOList.add(memberCouponVO);
			}

		}
		return new Page<MemberCouponVO>(pagination.getPageIndex(), pagination.getSizePerpage(), count,
				memberCouponVOList);
	}
}
