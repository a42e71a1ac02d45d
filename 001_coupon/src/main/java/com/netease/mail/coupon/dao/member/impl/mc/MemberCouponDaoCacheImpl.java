/*
 * Wraps the SQL member coupon DAO with a cache. Three per-member list lookups go through
 * getListFromCache, keyed by member id, a delete time of zero and, for two of them, the coupon
 * type name. Writes run on the target first and drop the cached object by id only when the target
 * reports success. delete and reCollect also send a delete notification. Paged queries, counts and
 * the other finders bypass the cache and delegate directly.
 */
package com.netease.mail.coupon.dao.member.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.member.MemberCouponDao;
import com.netease.mail.coupon.dao.member.impl.sql.MemberCouponDaoImpl;
import com.netease.mail.coupon.meta.enums.coupon.MemberCouponType;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;

import java.util.List;

public class MemberCouponDaoCacheImpl extends
        PolicyGenericDaoCacheImpl<MemberCoupon, MemberCouponDaoImpl> implements
        MemberCouponDao {

    @Override
    public List<MemberCoupon> findFetchedBoxByPage(
            Long couponId, Long stime, Long etime, Long limit, Long offset){
        return getTarget().findFetchedBoxByPage(couponId, stime, etime, limit, offset);
    }

    @Override
    public Long loadFetchedBoxCount(Long couponId, Long stime, Long etime) {
        return getTarget().loadFetchedBoxCount(couponId, stime, etime);
    }

    @Override
    @Event(events = {"Add", "Delete"}, ids = {"MemberId", "DeleteTime"})
    public List<MemberCoupon> find(long memberId) {
        // The key parts follow the order of the ids in the @Event annotation: MemberId, then
        // DeleteTime, which here is always zero.
        long deleteTime = 0L;
        return getListFromCache(memberId, memberId, deleteTime);
    }

    @Override
    @Event(events = {"Add", "Delete"}, ids = {"MemberId", "DeleteTime", "MemberCouponType"})
    public List<MemberCoupon> findFetched(long memberId) {
        long deleteTime = 0L;
        // Adds the enum name of FETCHED as the MemberCouponType key part, so the fetched list and
        // the favourite list for the same member sit under separate keys.
        return getListFromCache(memberId, memberId, deleteTime, MemberCouponType.FETCHED.name());
    }

    @Override
    @Event(events = {"Add", "Delete"}, ids = {"MemberId", "DeleteTime", "MemberCouponType"})
    public List<MemberCoupon> findFavourite(long memberId) {
        long deleteTime = 0L;
        return getListFromCache(memberId, memberId, deleteTime, MemberCouponType.FAVOURITE.name());
    }

    @Override
    public boolean update(MemberCoupon memberCoupon) {
        // The cached copy is removed only after the database update succeeds. If the update fails,
        // the cache is left alone and false is returned.
        boolean isSucc = getTarget().update(memberCoupon);
        if (isSucc) {
            getObjectCacheManager().removeObjectById(memberCoupon.getId());
        }

        return isSucc;
    }

    @Override
    public boolean delete(long id, long memberId) {
        // The coupon is read before its row is deleted, so the delete notification still has an
        // object to carry afterwards. If getById returns null, null is what gets passed to
        // notifyDeleteEvent.
        MemberCoupon memberCoupon = getById(id, memberId);
        if (getTarget().delete(id, memberId)) {
            notifyDeleteEvent(memberCoupon);
            getObjectCacheManager().removeObjectById(id);
            return true;
        }
        return false;
    }

    @Override
    public boolean reCollect(long id, long memberId) {
        if (getTarget().reCollect(id, memberId)) {
            // Unlike delete, the cached entry is dropped before getById. A cache-backed lookup
            // therefore reads the changed row rather than the old copy, and that object is what
            // the notification carries.
            getObjectCacheManager().removeObjectById(id);
            MemberCoupon memberCoupon = getById(id, memberId);
            notifyDeleteEvent(memberCoupon);
            return true;
        }
        return false;
    }

    @Override
    public MemberCoupon getFavorite(long couponId, long memberId) {
        // Passes straight to the SQL DAO; nothing from these pass-through methods is cached or
        // invalidated here.
        return getTarget().getFavorite(couponId, memberId);
    }

    @Override
    public List<MemberCoupon> pageFetchMemberCoupon(PageCondition pageCondition, Long memberId) {
        return getTarget().pageFetchMemberCoupon(pageCondition, memberId);
    }

    @Override
    public List<MemberCoupon> pageCollectMemberCoupon(PageCondition pageCondition, Long memberId) {
        return getTarget().pageCollectMemberCoupon(pageCondition, memberId);
    }

    @Override
    public Long countFetchMemberCoupon(Long memberId) {
        return getTarget().countFetchMemberCoupon(memberId);
    }

    @Override
    public Long countCollectMemberCoupon(Long memberId) {
        return getTarget().countCollectMemberCoupon(memberId);
    }

    @Override
    public List<MemberCoupon> findByCouponIds(long[] couponIds, long memberId) {
        // The coupon id array is handed to the target as is, with no per-coupon cache lookup.
        return getTarget().findByCouponIds(couponIds, memberId);
    }

    @Override
    public List<MemberCoupon> findByCouponId(long couponId, long memberId) {
        return getTarget().findByCouponId(couponId, memberId);
    }

    @Override
    @Deprecated
    public Long[] findMemberFetchedByCouponId(Long couponId) {
        return getTarget().findMemberFetchedByCouponId(couponId);
    }
    
	@Override
	public List<MemberCoupon> findMemberCouponFetchedByMemberId(Long memberId) {
		return getTarget().findMemberCouponFetchedByMemberId(memberId);
	}
    
	@Override
	public Long[] findCouponFetchedByMemberId(Long memberId) {
		return getTarget().findCouponFetchedByMemberId(memberId);
	}

    @Override
    public long countFetchMemberCouponByMobile(String mobile, long couponId) {
        return getTarget().countFetchMemberCouponByMobile(mobile, couponId);
    }

	@Override
	public List<MemberCoupon> findMemberFetchedByCouponIdNotToday(Long couponId) {
		return getTarget().findMemberFetchedByCouponIdNotToday(couponId);
	}
	
	@Override
	public List<MemberCoupon> findMemberCouponFetchedByCouponIdNotToday(Long couponId) {
		return getTarget().findMemberCouponFetchedByCouponIdNotToday(couponId);
	}
	
	@Override
    public List<MemberCoupon> fetchBusiness(long memberID, long businessID) {
    	return getTarget().fetchBusiness(memberID, businessID);
    }
}
