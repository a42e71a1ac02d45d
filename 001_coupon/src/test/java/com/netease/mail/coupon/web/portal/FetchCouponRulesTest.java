/*
 * Drives the coupon-take endpoint through PortalTestBase.fetch, which reads a fresh CAPTCHA before
 * each take. The tests cover each refusal rule: the member daily limit, a coupon at its total, a
 * coupon with no codes, a repeat take and a wrong or reused CAPTCHA. After a refusal, SQL counts
 * check that no MemberCoupon row was added and that FetchCount on Coupon or Member did not move.
 */
package com.netease.mail.coupon.web.portal;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

/** The rules a take of a coupon rests on: the member's daily limit, exhausted coupons and codes, repeats, CAPTCHA. */
public class FetchCouponRulesTest extends PortalTestBase {

    /**
     * Reads a single integer with Spring's queryForObject, which throws when the query returns no
     * row.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    public void memberOverTheDailyLimitIsRefused() throws Exception {
        String uid = uid("p15limit");
        // A FetchLimit of 1 lets this member take one coupon and refuses the second.
        member(uid, "FetchLimit", 1);
        long shop = shop("限额");
        long first = withCodes(shop, coupon(shop, "限额一"), "L1");
        long second = withCodes(shop, coupon(shop, "限额二"), "L2");
        fetch(uid, shop, first, "main").andExpect(jsonPath("$.code").value(1));
        // The second coupon still has its own code, so only the member limit can refuse this take.
        fetch(uid, shop, second, "main").andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.msg").value("FETCH_TOO_MUCH")).andExpect(jsonPath("$.other").value(1));
        assertEquals(0, count("SELECT COUNT(*) FROM MemberCoupon WHERE CouponId=?", second));
        // FetchCount stays 0, so the refused take also left the coupon's counter untouched.
        assertEquals(0, count("SELECT FetchCount FROM Coupon WHERE Id=?", second));
    }

    @Test
    public void exhaustedCouponIsRefused() throws Exception {
        long shop = shop("领完");
        // FetchLimit 1 and TotalAmount 1 with two codes make the coupon run out by its limits
        // while one code is still unused.
        long coupon = withCodes(shop, coupon(shop, "领完券", "FetchLimit", 1, "TotalAmount", 1), "G1", "G2");
        fetch(uid("p15gone1"), shop, coupon, "tagsearch").andExpect(jsonPath("$.code").value(1));
        // A different user is refused with HAS_LIMITED and an availableCount of 0.
        fetch(uid("p15gone2"), shop, coupon, "tagsearch").andExpect(jsonPath("$.msg").value("HAS_LIMITED"))
                .andExpect(jsonPath("$.result.availableCount").value(0));
        assertEquals(1, count("SELECT COUNT(*) FROM MemberCoupon WHERE CouponId=?", coupon));
    }

    @Test
    public void couponOutOfCodesIsRefusedAndCountsRollBack() throws Exception {
        String uid = uid("p15nocode");
        long shop = shop("无码");
        long coupon = coupon(shop, "无码券");
        // No withCodes call was made here, so the coupon has no items to hand out.
        fetch(uid, shop, coupon, "main").andExpect(jsonPath("$.msg").value("NOT_ENOUGH_COUPON"));
        assertEquals(0, count("SELECT FetchCount FROM Coupon WHERE Id=?", coupon));
        // Both counters stay 0, so whatever the take counted before finding no code was undone.
        assertEquals(0, count("SELECT FetchCount FROM Member WHERE Uid=?", uid));
    }

    @Test
    public void secondTakeOfTheSameCouponIsRefused() throws Exception {
        String uid = uid("p15again");
        long shop = shop("重复");
        long coupon = withCodes(shop, coupon(shop, "重复券"), "R1", "R2");
        fetch(uid, shop, coupon, "main").andExpect(jsonPath("$.code").value(1));
        // The repeat answers the code already given, R1 plus RUN, the first item inserted.
        fetch(uid, shop, coupon, "main").andExpect(jsonPath("$.msg").value("HAS_FETCH"))
                .andExpect(jsonPath("$.result.code").value("R1" + RUN));
        assertEquals(1, count("SELECT COUNT(*) FROM MemberCoupon WHERE CouponId=?", coupon));
        assertEquals(1, count("SELECT FetchCount FROM Coupon WHERE Id=?", coupon));
        // One of the two items is still unused, so the repeat took no new code.
        assertEquals(1, count("SELECT COUNT(*) FROM CouponItem WHERE CouponId=? AND HasUsed=0", coupon));
    }

    @Test
    public void wrongOrReusedCaptchaIsRefused() throws Exception {
        String uid = uid("p15captcha");
        long shop = shop("验证");
        long coupon = withCodes(shop, coupon(shop, "验证券"), "V1");
        // Shows the CAPTCHA for timestamp 15 and reads its code.
        String code = captcha(uid, 15);
        // The code with "x" in front is refused, and other names CAPTCHA as the reason.
        mvc.perform(get("/user/fetchCoupon/{bId}/{id}/main.do", shop, coupon).param("timestamp", "15")
                .param("authCode", "x" + code).cookie(login(uid)))
                .andExpect(jsonPath("$.msg").value("VERIFY_CODE_ERROR"))
                .andExpect(jsonPath("$.other").value("CAPTCHA"));
        // The right code for the same timestamp is refused after the failed try, so that try used
        // up the stored code.
        mvc.perform(get("/user/fetchCoupon/{bId}/{id}/main.do", shop, coupon).param("timestamp", "15")
                .param("authCode", code).cookie(login(uid))).andExpect(jsonPath("$.msg").value("VERIFY_CODE_ERROR"));
        assertEquals(0, count("SELECT COUNT(*) FROM MemberCoupon WHERE CouponId=?", coupon));
    }
}
