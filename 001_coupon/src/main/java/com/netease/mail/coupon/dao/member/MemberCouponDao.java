/*
 * Declares queries and updates over member-coupon records, keyed mostly by member id and coupon
 * id. It covers paged and counted listings per member and per coupon, fetched and favourite
 * lookups, per-mobile fetch counts, and delete and reCollect operations that report success as a
 * boolean. Lookups by member return either full MemberCoupon records or just arrays of ids.
 */
package com.netease.mail.coupon.dao.member;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;

import java.util.List;

public interface MemberCouponDao extends PolicyGenericDao<MemberCoupon> {

     List<MemberCoupon> findFetchedBoxByPage(Long memberId,Long status,Long start,Long end,Long maxLength);

    //查询可领卡券数量
    Long loadFetchedBoxCount(Long memberId,Long status,Long couponId);

	/**
	 * The single-coupon and multi-coupon lookups both take the member id, so results are always
	 * limited to one member.
	 */
	List<MemberCoupon> findByCouponId(long couponId, long memberId);
	
	List<MemberCoupon> findByCouponIds(long[] couponIds, long memberId);

	boolean reCollect(long memberId, long couponId);

	List<MemberCoupon> find(long memberId);
	
	List<MemberCoupon> findFetched(long memberId);
	
	List<MemberCoupon> findFavourite(long memberId);

	boolean delete(long memberId, long couponId);

	MemberCoupon getFavorite(long memberId, long couponId);

	long countFetchMemberCouponByMobile(String mobile, long couponId);

    /**
     * The count and page methods for one coupon come in pairs (fetched and collected), so a caller
     * can size a listing before paging it with PageCondition.
     */
    Long countFetchMemberCoupon(Long couponId);

    List<MemberCoupon> pageFetchMemberCoupon(PageCondition page, Long couponId);

    Long countCollectMemberCoupon(Long couponId);

    List<MemberCoupon> pageCollectMemberCoupon(PageCondition page, Long couponId);

    @Deprecated
    Long[] findMemberFetchedByCouponId(Long couponId);

    List<MemberCoupon> findMemberCouponFetchedByMemberId(Long memberId);
    /**
     * Returns only the coupon ids a member has fetched, while the method above returns the full
     * records.
     */
    Long[] findCouponFetchedByMemberId(Long memberId);

    /**
     * 根据优惠券ID 查找持有过该优惠券的用户(除去领取时间在当天的记录)
     * @param couponId
     * @return
     */
    List<MemberCoupon> findMemberFetchedByCouponIdNotToday(Long couponId);
    /**
     * Takes the same input as the documented method above and is likewise declared to return
     * MemberCoupon records.
     */
    List<MemberCoupon> findMemberCouponFetchedByCouponIdNotToday(Long couponId);

    /**
     * 取得特定会员，特定商家的卡券
     */
    List<MemberCoupon> fetchBusiness(long memberId, long businessId);

}
