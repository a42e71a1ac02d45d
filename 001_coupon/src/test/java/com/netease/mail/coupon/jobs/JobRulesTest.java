/*
 * Tests the code dispatcher rules the jobs rely on, each on a shop and coupon of its own. A shared
 * code is handed out again and again up to the coupon's fetch limit, and a shared-code coupon
 * without codes answers NOT_ENOUGH_COUPON.
 */
package com.netease.mail.coupon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.meta.enums.error.FetchCouponError;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.handler.CouponItemDispatcher;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The rules the background jobs rest on: code dispatch limits and a coupon without codes. */
public class JobRulesTest extends JobTestBase {

    @Autowired
    private CouponService couponService;
    @Autowired
    private CouponItemDispatcher couponItemDispatcher;

    @Test
    public void dispatcherHandsTheSameCodeOfASharedCodeCouponUntilTheFetchLimit() throws Exception {
        long bid = shop("通用码商家");
        // FetchLimit 2 with one code row, so two calls succeed and the third hits the limit.
        long cid = coupon(bid, "通用码券", "CouponType", "CODE_MULTI", "FetchLimit", 2);
        insert("CouponItem", "CouponId", cid, "BusinessId", bid, "CouponCode", "SHARED", "HasUsed", 0);
        Coupon coupon = couponService.loadCoupon(cid, bid);
        assertEquals("SHARED", couponItemDispatcher.getCouponItem(coupon).getCouponCode());
        assertEquals("SHARED", couponItemDispatcher.getCouponItem(coupon).getCouponCode());
        // The shared code stays unmarked after both hand-outs.
        assertEquals(0, (int) jdbc.queryForObject("SELECT HasUsed FROM CouponItem WHERE CouponId=?", Integer.class, cid));
        try {
            couponItemDispatcher.getCouponItem(coupon);
            fail("fetch limit reached");
        } catch (FetchCouponException e) {
            assertEquals(FetchCouponError.HAS_LIMITED.name(), e.getCode());
        }
    }

    /**
     * The timeout fails the test if the dispatcher keeps waiting for a code instead of throwing.
     */
    @Test(timeout = 10000)
    public void dispatcherAnswersNotEnoughForASharedCodeCouponWithoutCodes() throws Exception {
        long bid = shop("无码商家");
        // No CouponItem rows are inserted for this coupon.
        Coupon coupon = couponService.loadCoupon(coupon(bid, "无码券", "CouponType", "CODE_MULTI"), bid);
        try {
            couponItemDispatcher.getCouponItem(coupon);
            fail("no code");
        } catch (FetchCouponException e) {
            assertEquals(FetchCouponError.NOT_ENOUGH_COUPON.name(), e.getCode());
        }
    }
}
