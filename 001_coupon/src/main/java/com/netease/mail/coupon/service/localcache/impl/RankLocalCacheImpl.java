/*
 * Keeps the home-page coupon rankings in the LocalCache store under the string keys below, and
 * init refills them. Selected and recommended lists come from CouponComService. The new, expiring,
 * top, top-discount and top-daily lists come from SearchLocalCache with small limits. Keys are
 * refilled in groups, so init for any key in a group rewrites every key of that group. Recommended
 * coupons are stored as an array and reordered on each read, while the other finders return the
 * stored list as is.
 */
package com.netease.mail.coupon.service.localcache.impl;

import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.service.complex.CouponComService;
import com.netease.mail.coupon.service.localcache.LocalCache;
import com.netease.mail.coupon.service.localcache.RankLocalCache;
import com.netease.mail.coupon.service.localcache.SearchLocalCache;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.springframework.beans.factory.annotation.Autowired;

public class RankLocalCacheImpl extends LocalCache implements RankLocalCache {
    
    @Autowired
    private CouponComService couponComService;
    
    @Autowired
    private SearchLocalCache searchLocalCache;
    
    /**
     * Static, so one generator seeded with the load time is shared by every instance for the
     * recommended reordering.
     */
    private static Random random = new Random(System.currentTimeMillis());
    
    /**
     * The first three keys are filled together by initSelectedCoupons, and TOP_COUPONS with
     * TOP_DISCOUNT_COUPONS by initTopCoupons.
     */
    public static final String SELECTED_COUPONS = "selectedCoupons";
    public static final String NEW_COUPONS = "newCoupons";
    public static final String EXPIRING_COUPONS = "expiringCoupons";
    public static final String RECOMMENDED_COUPONS = "recommendedCoupons";
    
    public static final String TOP_COUPONS = "topCoupons";
    public static final String TOP_DAILY_COUPONS = "topDailyCoupons";
    public static final String TOP_DISCOUNT_COUPONS = "topDiscountCoupons";
    
    @SuppressWarnings("unchecked")
    @Override
    public List<CouponVO> findSelectedCoupon() {
        return (List<CouponVO>) get(SELECTED_COUPONS);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<CouponVO> findNewCoupon() {
        return (List<CouponVO>) get(NEW_COUPONS);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<CouponVO> findLastCoupon() {
        return (List<CouponVO>) get(EXPIRING_COUPONS);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<CouponVO> findTopCoupon() {
        return (List<CouponVO>) get(TOP_COUPONS);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<CouponVO> findTopDailyCoupon() {
        return (List<CouponVO>) get(TOP_DAILY_COUPONS);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<CouponVO> findTopDiscountCoupon() {
        return (List<CouponVO>) get(TOP_DISCOUNT_COUPONS);
    }
    
    @Override
    public List<CouponVO> findRecommendedCoupon() {
        // The value is a CouponVO array because initRecommendedCoupons stores it through toArray.
        // An empty array yields an empty list, since the loop never calls nextInt.
        CouponVO[] list = (CouponVO[]) get(RECOMMENDED_COUPONS);
        for (CouponVO couponVO : list) {
            // Each coupon gets a random rank in [0, length), and the ascending sort reorders by
            // it. Object sorting is stable, so ties keep their current order: coupons A, B, C
            // given 2, 0, 2 come out as B, A, C.
            couponVO.setRecommendedRandomValue(random.nextInt(list.length));
        }
        Arrays.sort(list, new Comparator<CouponVO>() {
            @Override
            public int compare(CouponVO o1, CouponVO o2) {
                return (int) (o1.getRecommendedRandomValue() - o2.getRecommendedRandomValue());
            }
        });
        // The list is a fixed-size view over the cached array itself, so the new order and the
        // random values stay in the cache between calls.
        return Arrays.asList(list);
    }

    @Override
    protected void init(String key) {
        // Any of these three keys rebuilds all three entries at once; a key matching no branch
        // leaves the cache untouched.
        if (SELECTED_COUPONS.equals(key) || NEW_COUPONS.equals(key) || EXPIRING_COUPONS.equals(key)) {
            initSelectedCoupons();
        } else if (RECOMMENDED_COUPONS.equals(key)) {
            initRecommendedCoupons();
        } else if(TOP_COUPONS.equals(key) || TOP_DISCOUNT_COUPONS.equals(key)) {
            initTopCoupons();
        } else if(TOP_DAILY_COUPONS.equals(key)) {
            initTopDailyCoupons();
        }
    }
    
    /**
     * NEW and EXPIRING each take at most four coupons, one per business; only NEW asks
     * SearchLocalCache to skip selected coupons.
     */
    private void initSelectedCoupons() {
        set(SELECTED_COUPONS, couponComService.findSelectedCoupon());
        
        // 新优惠券过滤掉精选优惠券
        set(NEW_COUPONS, searchLocalCache.findCouponVO(OrderType.NEW, 4, true));
        set(EXPIRING_COUPONS, searchLocalCache.findCouponVO(OrderType.EXPIRING, 4, false));
    }
    
    private void initRecommendedCoupons() {
        set(RECOMMENDED_COUPONS, couponComService.findRecommendedCoupon().toArray(new CouponVO[0]));
    }
    
    private void initTopCoupons() {
        set(TOP_DISCOUNT_COUPONS, searchLocalCache.findCouponVO(OrderType.DISCOUNT, 5, false));
        set(TOP_COUPONS, searchLocalCache.findCouponVO(OrderType.HOT, 5, false));
    }
    
    private void initTopDailyCoupons() {
        set(TOP_DAILY_COUPONS, searchLocalCache.findCouponVO(OrderType.HOT_TIME, 5, false));
    }
}
