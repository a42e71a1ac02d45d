package com.netease.mail.coupon.web.portal;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.netease.mail.coupon.WebTestBase;
import com.netease.mail.coupon.service.client.CouponCacheClient;

import java.util.Map;

import org.springframework.test.web.servlet.ResultActions;

/**
 * Data builders of the portal tests: categories, shops, coupons with their codes, members, and the CAPTCHA a user
 * reads before taking a coupon. Names and uids carry a suffix unique to the run, so runs and other tests never meet.
 */
public abstract class PortalTestBase extends WebTestBase {

    protected static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    protected static final long DAY = 24L * 3600 * 1000;

    protected static long now() {
        return System.currentTimeMillis();
    }

    protected static String uid(String name) {
        return name + RUN + "@163.com";
    }

    protected long category(String name) {
        return insert("BusinessCategory", "Name", name + RUN, "Pid", 0, "Sequence", 0, "CreateTime", now());
    }

    /** A valid shop; its Sequence sorts it after the shops of earlier runs. */
    protected long shop(String name, String site, long categoryId) {
        return insert("Business", "Name", name + RUN, "Site", site, "BusinessSite", site, "BusinessURL",
                "http://www." + site + "/", "BusinessCatId", categoryId, "BusinessType", "ACLASS", "Status", 0,
                "Description", name + RUN + " desc", "Sequence", now(), "RecomSequence", 0, "CreateTime", now());
    }

    /** A valid coupon whose every code goes to one member only (CODE_ONLY), with one item per code. */
    protected long coupon(long shopId, String name, int fetchLimit, long expirationTime, String... codes) {
        long id = insert("Coupon", "BusinessId", shopId, "Name", name + RUN, "Status", 1, "CouponType", "CODE_ONLY",
                "FetchLimit", fetchLimit, "FetchCount", 0, "TotalAmount", fetchLimit, "ExpirationTime", expirationTime,
                "CommonType", 0, "ShowType", 0, "SaveMoney", 1000, "Discount", 0, "DeliveryType", "NO_SECTION",
                "UseRange", "all", "CreateTime", now(), "ModifyTime", now());
        for (String code : codes) {
            insert("CouponItem", "BusinessId", shopId, "CouponId", id, "CouponCode", code + RUN, "CouponPwd",
                    "pw-" + code, "HasUsed", 0, "CreateTime", now());
        }
        return id;
    }

    /** A member who signed in today, so the daily reset leaves its counts alone. */
    protected long member(String uid, int fetchCount, int fetchLimit) {
        return insert("Member", "Uid", uid, "Name", uid, "FetchCount", fetchCount, "FetchLimit", fetchLimit,
                "LoginTime", now(), "LoginCount", 1, "LastFetchTime", 0, "Regtime", 0, "CreateTime", now());
    }

    protected Map<String, Object> row(String sql, Object... args) {
        return jdbc.queryForMap(sql, args);
    }

    /** Shows the user the CAPTCHA of that timestamp and reads the code the portal keeps for it. */
    protected String captcha(String uid, long timestamp) throws Exception {
        mvc.perform(get("/data/capthca/code.jpg").param("timestamp", String.valueOf(timestamp)).cookie(login(uid)));
        return (String) wac.getBean(CouponCacheClient.class).get(uid + "_" + timestamp);
    }

    /** Takes a coupon as the user does: reads a fresh CAPTCHA, then sends its code. */
    protected ResultActions fetch(String uid, long shopId, long couponId, String fetchFrom) throws Exception {
        long timestamp = System.nanoTime();
        return mvc.perform(get("/user/fetchCoupon/{bId}/{id}/{fetchFrom}.do", shopId, couponId, fetchFrom)
                .param("timestamp", String.valueOf(timestamp)).param("authCode", captcha(uid, timestamp))
                .cookie(login(uid)));
    }
}
