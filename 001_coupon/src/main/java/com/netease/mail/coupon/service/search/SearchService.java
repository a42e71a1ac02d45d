/*
 * Declares a paged lookup of coupon details for a set of business ids, sorted by an OrderType and
 * optionally limited to available coupons.
 */
package com.netease.mail.coupon.service.search;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;

public interface SearchService {

    public Page<CouponDetailVO> findByBusinessIds(String[] businessIds, OrderType orderType, int pageIndex, int pageSize, boolean onlyAvailable);

}
