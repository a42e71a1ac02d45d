/*
 * Declares data access for coupon fake-code mappings, adding a single-record lookup by the fake
 * code string.
 */
package com.netease.mail.coupon.dao.coupon;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.coupon.CouponFakeCodeMap;

public interface CouponFakeCodeMapDao extends GenericDao<CouponFakeCodeMap> {

    public CouponFakeCodeMap getCouponFakeCodeMapByFakeCode(String fakeCode);

}
