/*
 * Builds ordered coupon rankings from CouponDao, one per OrderType, and hands trimmed, adjusted
 * copies to callers such as the rank cache. init loads the full ranking for a key, drops coupons
 * whose business id is absent from the platform business map, and stores the rest. findCouponVO
 * reloads that ranking and walks it in order. It picks at most limit coupons, skipping selected
 * ones on request, businesses that businessDao reports invalid, and repeat businesses. It then
 * converts the picks through CouponAdjustService.
 */
package com.netease.mail.coupon.service.localcache.impl;

import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.dao.member.MemberCouponDao;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.localcache.LocalCache;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.localcache.SearchLocalCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class SearchLocalCacheImpl extends LocalCache implements SearchLocalCache {

    @Autowired
    protected CouponDao couponDao;
    
    @Autowired
    protected CouponAdjustService couponAdjustService;
    
    @Autowired
    protected BusinessDao businessDao;
    
    @Autowired
    protected MemberCouponDao memberCouponDao;
    
    @Autowired
    private PortalLocalCache portalLocalCache;
    
    @SuppressWarnings("unchecked")
    @Override
    public List<Coupon> findAllCoupon(OrderType orderType, boolean refresh) {
        // The cache key is the OrderType's order string, which init turns back into the type with
        // OrderType.from.
        String key = orderType.getOrder();
        if (refresh) {
            // Refreshing rebuilds the entry from the DAO before reading it, so the result reflects
            // the latest load.
            init(key);
        }
        return (List<Coupon>) get(key);
    }

    @Override
    public List<CouponVO> findCouponVO(OrderType orderType, int limit, boolean filterSelected) {
        List<Coupon> list = findCoupon(orderType, limit, filterSelected);
        return couponAdjustService.findCouponVOWithAdjust(list);
    }

    @Override
    protected void init(String key) {
        OrderType orderType = OrderType.from(key);
        List<Coupon> all = findAll(orderType);
        
        // Platform map keys are strings, so the numeric business id goes through String.valueOf
        // before lookup. Removing through the iterator needs findAll to return a modifiable list.
        Map<String, BusinessVO> businessMap = portalLocalCache.getPlatform().getBusinessMap();
        Iterator<Coupon> couponIterator = all.iterator();
        while (couponIterator.hasNext()) {
            Coupon coupon = couponIterator.next();
            if (businessMap.get(String.valueOf(coupon.getBusinessId())) == null) {
                couponIterator.remove();
            }
        }
        
        set(key, all);
    }

    private List<Coupon> findCoupon(OrderType orderType, int limit, boolean filterSelected) {
        // Always refreshes, so every findCouponVO call reloads the ranking from the DAO.
        List<Coupon> all = findAllCoupon(orderType, true);
        // A limit of zero or less returns the whole cached ranking with no selected, validity or
        // one-per-business checks.
        if (limit <= 0) {
            return all;
        }
        List<Coupon> coupons = new ArrayList<Coupon>();
        
        Set<Long> bids = new HashSet<Long>();
        for (Iterator<Coupon> it = all.iterator(); it.hasNext(); ) {
            Coupon coupon = it.next();
            
            // 跳过精选优惠券
            if (filterSelected && coupon.isSelected()) {
                continue;
            }
            // 过滤掉已关闭的商户
            Business business = (Business) businessDao.getById(coupon.getBusinessId());
            if (!business.isValid()) {
                continue;
            }
            
            // 每个商户只取一张优惠券
            Long businessId = coupon.getBusinessId();
            if (bids.contains(businessId)) {
                continue;
            }
            
            coupons.add(coupon);
            bids.add(businessId);
            
            if (coupons.size() >= limit) {
                // 达到指定数量表示满足条件的优惠券已经足够了,直接返回
                break;
            }
        }
        
        return coupons;
    }
    
    private List<Coupon> findAll(OrderType orderType) {
        List<Coupon> all = null;
        // HOT_TIME is the daily ranking padded with the overall one. DISCOUNT and EXPIRING join
        // two DAO lists in the order shown. Any other type, including NEW, falls to findNew.
        if (orderType == OrderType.HOT) {
            all = couponDao.findTop(-1);
        } else if (orderType == OrderType.HOT_TIME) {
            all = findTopToday();
        } else if (orderType == OrderType.DISCOUNT) {
            all = new ArrayList<Coupon>();
            all.addAll(couponDao.findTopDiscount(-1, true));
            all.addAll(couponDao.findTopDiscount(-1, false));
        } else if (orderType == OrderType.EXPIRING) {
            all = new ArrayList<Coupon>();
            all.addAll(couponDao.findExpiring(-1));
            all.addAll(couponDao.findNeverExpired(-1));
        } else {
            all = couponDao.findNew(-1);
        }
        return all;
    }
    
    private List<Coupon> findTopToday() {
        // Today's list comes first, then overall-top coupons whose id today's list lacks.
        // Appending needs the DAO to return a modifiable list.
        List<Coupon> all = couponDao.findTopToday(-1);
        Set<Long> dailyIds = new HashSet<>();
        for (Coupon c : all) {
            dailyIds.add(c.getId());
        }
        // 追加总榜中不在今日榜里的优惠券
        for (Coupon c : couponDao.findTop(-1)) {
            if (!dailyIds.contains(c.getId())) {
                all.add(c);
            }
        }
        return all;
    }
}
