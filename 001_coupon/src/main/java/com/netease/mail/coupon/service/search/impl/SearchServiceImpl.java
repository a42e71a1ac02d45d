/*
 * Serves paged coupon detail listings from a local coupon cache, optionally narrowed to a set of
 * business ids. The public method picks either the whole cached list or a filtered subset, then
 * page() slices that list and turns each coupon in the slice into a detail view through
 * CouponAdjustService. The cache is reached only through findAllFromCache, which passes the
 * negation of fromCache as the cache's second argument.
 */
package com.netease.mail.coupon.service.search.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.localcache.SearchLocalCache;
import com.netease.mail.coupon.service.search.SearchService;
import com.netease.mail.coupon.utils.common.CommonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("searchService")
public class SearchServiceImpl implements SearchService {

    private static final Logger log = Logger.getLogger(SearchServiceImpl.class);

    @Autowired
    protected CouponAdjustService couponAdjustService;

    @Autowired
    protected SearchLocalCache searchLocalCache;


    @Override
    public Page<CouponDetailVO> findByBusinessIds(String[] businessIds, OrderType orderType, int page, int pageSize, boolean fromCache) {
        // A null array means no filter, but a non-null empty array matches nothing, so an empty
        // page with total 0 is returned without touching the cache.
        if (businessIds != null && businessIds.length == 0) {
            return new Page(Long.valueOf(page), Long.valueOf(pageSize), Long.valueOf(0), new ArrayList());
        }

        List<Coupon> all = null;
        if (businessIds == null) {
            all = findAllFromCache(orderType, fromCache);
        } else {
            all = findByBusinessIds(businessIds, orderType, fromCache);
        }

        return page(all, page,pageSize);

    }

    /**
     * Pages are numbered from 1: page 3 with pageSize 10 gives offset 20. The total reported is
     * the size of the whole list, not of the slice.
     */
    private Page<CouponDetailVO> page(List<Coupon> all, int page, int pageSize){
        int total = all.size();
        int offset = (page - 1) * pageSize;

        List<Coupon> coupons = CommonUtil.getPage(all, offset, pageSize);
        List<CouponDetailVO> data = new ArrayList<CouponDetailVO>();
        for(Coupon coupon : coupons){
            // Detail views are built only for coupons in the slice, so the adjust work grows with
            // pageSize rather than with the list size.
            CouponDetailVO detailVO = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
            data.add(detailVO);
        }

        Page<CouponDetailVO> result = new Page(Long.valueOf(page), Long.valueOf(pageSize), Long.valueOf(total), data);

        return result;
    }


    /**
     * Keeps the cache's order and drops coupons whose business id is not requested.
     */
    private List<Coupon> findByBusinessIds(String[] businessIds, OrderType orderType, boolean fromCache) {
        List<Coupon> all = findAllFromCache(orderType, fromCache);

        // A set gives constant-time lookups, and repeated ids in the array collapse to one entry.
        Set<String> bidSet = new HashSet<String>();
        for (String bid : businessIds)
            bidSet.add(bid);

        List<Coupon> selected = new ArrayList<Coupon>();
        for (Coupon coupon : all) {
            // Ids are compared as strings, so the coupon's id is converted with String.valueOf; a
            // requested "007" would not match an id of 7.
            if (bidSet.contains(String.valueOf(coupon.getBusinessId())))
                selected.add(coupon);
        }
        return selected;
    }


    private List<Coupon> findAllFromCache(OrderType orderType, boolean fromCache) {
        return searchLocalCache.findAllCoupon(orderType, !fromCache);
    }

}
