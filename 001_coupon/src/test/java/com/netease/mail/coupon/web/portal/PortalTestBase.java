package com.netease.mail.coupon.web.portal;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.netease.mail.coupon.WebTestBase;
import com.netease.mail.coupon.service.client.CouponCacheClient;

import java.util.Map;

import org.springframework.test.web.servlet.ResultActions;

/** What only the portal tests use: categories, coupon codes, and the CAPTCHA a user reads before taking a coupon. */
public abstract class PortalTestBase extends WebTestBase {

    /**
     * Names carry RUN, like every other row made here, so pages can be matched to this run's data.
     */
    protected long category(String name) {
        return insert("BusinessCategory", "Name", name + RUN, "Pid", 0, "Sequence", 0, "CreateTime", now());
    }

    /** Gives the coupon one item per code (code + RUN, password "pw-" + code); answers the coupon's id. */
    protected long withCodes(long shopId, long couponId, String... codes) {
        for (String code : codes) {
            insert("CouponItem", "BusinessId", shopId, "CouponId", couponId, "CouponCode", code + RUN, "CouponPwd",
                    "pw-" + code, "CreateTime", now());
        }
        return couponId;
    }

    protected Map<String, Object> row(String sql, Object... args) {
        return jdbc.queryForMap(sql, args);
    }

    /** Shows the user the CAPTCHA of that timestamp and reads the code the portal keeps for it. */
    protected String captcha(String uid, long timestamp) throws Exception {
        // Requesting the image is what makes the portal store the code under uid + "_" +
        // timestamp, the key read next.
        mvc.perform(get("/data/capthca/code.jpg").param("timestamp", String.valueOf(timestamp)).cookie(login(uid)));
        return (String) wac.getBean(CouponCacheClient.class).get(uid + "_" + timestamp);
    }

    /** Takes a coupon as the user does: reads a fresh CAPTCHA, then sends its code. */
    protected ResultActions fetch(String uid, long shopId, long couponId, String fetchFrom) throws Exception {
        // nanoTime gives each take its own CAPTCHA key. A code cannot be used twice, so two takes
        // by one user must not share one.
        long timestamp = System.nanoTime();
        return mvc.perform(get("/user/fetchCoupon/{bId}/{id}/{fetchFrom}.do", shopId, couponId, fetchFrom)
                .param("timestamp", String.valueOf(timestamp)).param("authCode", captcha(uid, timestamp))
                .cookie(login(uid)));
    }
}
