/*
 * Renders the mail box promotion page under its own promotion.xml context. inheritLocations =
 * false keeps the parent context's locations out of it. The page must show two links: one to fetch
 * a chosen coupon, and one for a promotion configured in MAIL_TAG_PAGE as a JSON list whose online
 * window covers now. refreshLocalCaches follows the row and config writes so that the page reads
 * them.
 */
package com.netease.mail.coupon.web.promotion;

import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.netease.mail.coupon.WebTestBase;

import org.junit.Test;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;

@ContextHierarchy(@ContextConfiguration(name = "area", locations = "classpath:spring/promotion.xml", inheritLocations = false))
public class PromotionMailTest extends WebTestBase {

    @Test
    public void mailBoxListsItsPromotions() throws Exception {
        long bid = shop("m");
        long cid = coupon(bid, "券");
        // Coupons of two other shops exist too, but they are not chosen.
        coupon(shop("m2"), "券");
        coupon(shop("m3"), "券");
        long now = System.currentTimeMillis();
        // The chosen window starts a minute ago and ends a day from now.
        insert("ChosenCoupon", "CouponId", cid, "BusinessId", bid, "StartTime", now - 60000, "EndTime",
                now + DAY, "ModifyTime", now, "Sequence", -1000000);
        String promo = "promo" + RUN;
        config(jdbc, "MAIL_TAG_PAGE", "[{\"position\":2,\"url\":\"http://promo.example/" + promo
                + "\",\"imgUrl\":\"p.png\",\"onlineTime\":\"2000-01-01 00:00:00\","
                + "\"expirationTime\":\"2099-01-01 00:00:00\"}]");
        refreshLocalCaches();
        // The fetch link carries the shop id, then the coupon id, with the mail suffix. The
        // promotion URL passes through /url.do URL-encoded, with ":" as %3A and "/" as %2F.
        mvc.perform(get("/mail.do").cookie(login("promo@163.com"))).andExpect(status().isOk())
                .andExpect(view().name("ext/campaign/js5promotion"))
                .andExpect(content().string(allOf(containsString("/user/fetchCoupon/" + bid + "/" + cid + "/mail.do"),
                        containsString("/url.do?url=http%3A%2F%2Fpromo.example%2F" + promo))));
    }
}
