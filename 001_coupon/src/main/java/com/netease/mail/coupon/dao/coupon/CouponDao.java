/*
 * Declares coupon data access on the policy generic DAO. It lists coupons by business, ranking,
 * newness and expiry, increments fetch and favorite counters, and loads platform-wide totals.
 */
package com.netease.mail.coupon.dao.coupon;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.po.coupon.Coupon;

import java.util.List;

public interface CouponDao extends PolicyGenericDao<Coupon> {
    public List<Coupon> findByBusinessId(long businessId);
    
    public List<Coupon> findTopToday(int size);

    public List<Coupon> findTop(int size);
    
    public List<Coupon> findNew(int size);
    
    public List<Coupon> findExpiring(int size);
    
    public List<Coupon> findSubscribeExpiringCoupon();
    
    public List<Coupon> findNeverExpired(int size);
    
    public List<Coupon> findTopDiscount(final int size, final boolean lenEven);
    
    public List<Coupon> findTop();

    /**
     * Returns whether the increment succeeded. The cache implementation evicts the cached coupon
     * after this call whatever the result.
     */
    public boolean incrFetchCount(Long couponId, Long amount, Long lastFetchTime);

    public boolean incrFavoriteCount(long id, long voteNum, boolean lenEven);

    public Long getPlatformCouponCount();

    public Long getPlatformSaveMoney();

    public Long getPlatformSaveMoney(Long[] categoryId);

    /**
     * The time-based lookups take their cutoff as a String, which the implementations pass on
     * unchanged.
     */
    public List<Coupon> findCompletelyFetched(String time); 
    
    public List<Coupon> findExpiredCoupon(String time);
    
    public List<Coupon> findValidUtilTimeCoupon(String time);

    public Long loadCouponFetchCount();

    public Long loadCouponFetchMoney();
    
    public List<Coupon> findByBusinessIds(String[] businessIds, OrderType orderType, boolean len);

    public List<Coupon> find3DaysExpiredCoupon();
}
