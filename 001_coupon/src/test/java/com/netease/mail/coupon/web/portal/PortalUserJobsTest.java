package com.netease.mail.coupon.web.portal;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.netease.coupon.search.proto.SellerWrap;
import com.netease.mail.coupon.service.client.CouponCacheClient;
import com.netease.mail.coupon.service.client.SellerFeedClient;
import com.netease.mail.coupon.service.sys.SmsCodeCreater.SmsCode;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/** The signed-in user's jobs: CAPTCHA, SMS code, user box, my coupons, take, favourite, remove, sign-in. */
public class PortalUserJobsTest extends PortalTestBase {

    @Test
    public void captchaIsAJpegWhoseCodeIsKeptForTheUser() throws Exception {
        String uid = uid("p8captcha");
        // The timestamp parameter becomes part of the cache key, which is why the code is read
        // back under uid + "_8".
        byte[] jpeg = mvc.perform(get("/data/capthca/code.jpg").param("timestamp", "8").cookie(login(uid)))
                .andExpect(content().contentType("image/jpeg")).andReturn().getResponse().getContentAsByteArray();
        // Checks that the body is a real JPEG: more than 100 bytes and starting with the
        // start-of-image marker 0xFF 0xD8. Masking with 0xff turns each signed byte into 0..255
        // before the comparison.
        assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        // The CAPTCHA text kept for the user is 4 characters long.
        assertEquals(4, ((String) wac.getBean(CouponCacheClient.class).get(uid + "_8")).length());
    }

    @Test
    public void smsCodeReachesTheGatewayAndIsKept() throws Exception {
        String uid = uid("p9sms");
        // Builds an 11-digit number that starts with 139. For a non-negative nanoTime, the
        // remainder plus 1e8 is a 9-digit value, and dropping its leading 1 keeps 8 digits with
        // their zeros: 12345 becomes "100012345" and then "00012345".
        String mobile = "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        mvc.perform(get("/data/capthca/getsms.do").param("timestamp", "9").param("m", mobile).cookie(login(uid)))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.msg").value("SUCCESS"));
        // The code is cached as an SmsCode under the timestamp key with an "_m" suffix.
        SmsCode kept = (SmsCode) wac.getBean(CouponCacheClient.class).get(uid + "_9_m");
        // Reads what the gateway recorded for this mobile. The body must hold the message text
        // with the kept code followed by a full-width comma.
        InputStream in = new URL("http://127.0.0.1:18080/sms/outbox?mobile=" + mobile).openStream();
        assertThat(IOUtils.toString(in, "UTF-8"), containsString("您的验证码是" + kept.getCode() + "，"));
        in.close();
    }

    @Test
    public void pinyinRebuildStoresPinyinAndFeedsTheSeller() throws Exception {
        // This helper overload also sets the shop's site. The stored name carries RUN, as the
        // seller name check below shows.
        long shop = shop("京东商城", "Site", "p12.example");
        // Rebuilds pinyin for the shops and pushes them to the seller feed; code 1 means success.
        mvc.perform(get("/beta/pinyin.do")).andExpect(jsonPath("$.code").value(1));
        // The Pinyin column holds the toneless pinyin of the name run together as one word, with
        // RUN kept as it is.
        assertEquals("jingdongshangcheng" + RUN, row("SELECT Pinyin FROM Business WHERE Id=?", shop).get("Pinyin"));
        // Reads the seller back through the feed client to prove the rebuild pushed both the name
        // and the site.
        SellerWrap seller = wac.getBean(SellerFeedClient.class).getClient().getSeller(shop);
        assertEquals("京东商城" + RUN, seller.getName());
        assertEquals("p12.example", seller.getSite());
    }

    @Test
    public void userBoxShowsLimitsOfTheMember() throws Exception {
        String uid = uid("p13box");
        // Creates the member with two coupons already taken.
        member(uid, "FetchCount", 2);
        // availableCount is the fetch limit less the taken count: 5 - 2 = 3.
        mvc.perform(get("/user/getUserInfo.do").cookie(login(uid))).andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.result.uid").value(uid)).andExpect(jsonPath("$.result.jifen").value(10000))
                .andExpect(jsonPath("$.result.fetchLimit").value(5))
                .andExpect(jsonPath("$.result.availableCount").value(3));
    }

    @Test
    public void myCouponsAnswerEachType() throws Exception {
        String uid = uid("p14mine");
        long member = member(uid);
        long shop = shop("列表");
        long live = coupon(shop, "p14有效");
        // Expired because its ExpirationTime is set to one day before now.
        long old = coupon(shop, "p14过期", "ExpirationTime", now() - DAY);
        long liked = coupon(shop, "p14收藏");
        // The live and expired coupons are both stored as FETCHED with a code; the third coupon is
        // stored only as a favourite.
        for (long coupon : new long[] { live, old }) {
            insert("MemberCoupon", "MemberId", member, "Uid", uid, "BusinessId", shop, "CouponId", coupon,
                    "MemberCouponType", "FETCHED", "FetchTime", now(), "CouponCode", "C" + coupon, "DeleteTime", 0,
                    "FavoriteTime", 0);
        }
        insert("MemberCoupon", "MemberId", member, "Uid", uid, "BusinessId", shop, "CouponId", liked,
                "MemberCouponType", "FAVOURITE", "FetchTime", 0, "FavoriteTime", now(), "DeleteTime", 0);
        // Each row gives the type path, the expected totalCount and the expected first name.
        // fetchedAll counts both fetched coupons (2), fetched counts only the live one, and
        // expired counts only the old one.
        String[][] expected = { { "fetchedAll", "2", "p14有效" }, { "fetched", "1", "p14有效" },
                { "expired", "1", "p14过期" }, { "favourite", "1", "p14收藏" } };
        for (String[] e : expected) {
            mvc.perform(get("/user/findCoupon/{type}.do", e[0]).cookie(login(uid)))
                    .andExpect(jsonPath("$.result.totalCount").value(Integer.parseInt(e[1])))
                    .andExpect(jsonPath("$.result.list[0].name").value(e[2] + RUN));
        }
        // An unknown type still answers in JSON, with code 0 and msg "404", rather than with an
        // HTTP error.
        mvc.perform(get("/user/findCoupon/other.do").cookie(login(uid))).andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.msg").value("404"));
    }

    @Test
    public void takingACouponHandsOutAndStoresACode() throws Exception {
        String uid = uid("p15take");
        long shop = shop("领券");
        // Gives the coupon a code item based on "P15A". The answer returns it as "P15A" + RUN,
        // with the password "pw-P15A".
        long coupon = withCodes(shop, coupon(shop, "p15券"), "P15A");
        fetch(uid, shop, coupon, "business").andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.result.code").value("P15A" + RUN))
                .andExpect(jsonPath("$.result.pwd").value("pw-P15A"))
                .andExpect(jsonPath("$.result.status").value("fetched"));
        // One take leaves these effects: FetchFrom stored in upper case, the member's code stored
        // with an "aes:" prefix, the code item marked used, and the coupon and member fetch counts
        // each at 1.
        Map<String, Object> taken = row("SELECT * FROM MemberCoupon WHERE CouponId=?", coupon);
        assertEquals("BUSINESS", taken.get("FetchFrom"));
        assertThat((String) taken.get("CouponCode"), startsWith("aes:"));
        assertEquals(1, row("SELECT HasUsed FROM CouponItem WHERE CouponId=?", coupon).get("HasUsed"));
        assertEquals(1, row("SELECT FetchCount FROM Coupon WHERE Id=?", coupon).get("FetchCount"));
        Map<String, Object> member = row("SELECT * FROM Member WHERE Uid=?", uid);
        assertEquals(1, member.get("FetchCount"));
        // Stats is keyed by the member's Id, and one take adds 1000 to SavedMoney.
        assertEquals(1000L, row("SELECT SavedMoney FROM Stats WHERE Id=?", member.get("Id")).get("SavedMoney"));
    }

    @Test
    public void collectingMarksAFavourite() throws Exception {
        String uid = uid("p16fav");
        long shop = shop("收藏");
        long coupon = coupon(shop, "p16券");
        // The path takes the shop id first, then the coupon id.
        mvc.perform(get("/user/collectCoupon/{bId}/{id}.do", shop, coupon).cookie(login(uid)))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.result.favorite").value(true));
        assertEquals("FAVOURITE", row("SELECT MemberCouponType FROM MemberCoupon WHERE CouponId=?", coupon)
                .get("MemberCouponType"));
        assertEquals(1, row("SELECT FavoriteCount FROM Coupon WHERE Id=?", coupon).get("FavoriteCount"));
    }

    @Test
    public void deletingRemovesAFavouriteFromTheList() throws Exception {
        String uid = uid("p17del");
        long shop = shop("删除");
        long coupon = coupon(shop, "p17券");
        // Collects first so that a favourite row exists to delete; this answer is not checked.
        mvc.perform(get("/user/collectCoupon/{bId}/{id}.do", shop, coupon).cookie(login(uid)));
        Object id = row("SELECT Id FROM MemberCoupon WHERE CouponId=?", coupon).get("Id");
        // Deletion goes by the MemberCoupon row Id, not by the coupon id.
        mvc.perform(get("/user/deleteCoupon/favourite.do").param("id", id.toString()).cookie(login(uid)))
                .andExpect(jsonPath("$.code").value(1));
        // The delete is soft: the row stays with DeleteTime above 0, FavoriteCount drops back to
        // 0, and the favourite list then counts 0.
        assertTrue((Long) row("SELECT DeleteTime FROM MemberCoupon WHERE Id=?", id).get("DeleteTime") > 0);
        assertEquals(0, row("SELECT FavoriteCount FROM Coupon WHERE Id=?", coupon).get("FavoriteCount"));
        mvc.perform(get("/user/findCoupon/favourite.do").cookie(login(uid)))
                .andExpect(jsonPath("$.result.totalCount").value(0));
    }

    @Test
    public void firstVisitWithCookiesCreatesTheMember() throws Exception {
        String uid = uid("p18new");
        // The first page visit with the login cookie creates the member row, and the nav page
        // shows the uid.
        mvc.perform(get("/nav.do").cookie(login(uid))).andExpect(content().string(containsString(uid)));
        Map<String, Object> member = row("SELECT * FROM Member WHERE Uid=?", uid);
        // A new member starts with FetchLimit 5, FetchCount 0 and a LoginTime already set.
        assertEquals(5, member.get("FetchLimit"));
        assertEquals(0, member.get("FetchCount"));
        assertTrue((Long) member.get("LoginTime") > 0);
    }

    @Test
    public void withoutSignInPagesRedirectAndJsonAnswersNotLogin() throws Exception {
        // Without a cookie, a page URL redirects to /main.do while a JSON URL answers code -1.
        mvc.perform(get("/myCoupon/fetchedAll.do")).andExpect(redirectedUrl("/main.do"));
        mvc.perform(get("/user/fetchCoupon/1/1/main.do")).andExpect(jsonPath("$.code").value(-1));
        // Even with a login cookie, this address is answered with code -1, as not signed in.
        mvc.perform(get("/user/getUserInfo.do").cookie(login("p18@qq.com"))).andExpect(jsonPath("$.code").value(-1));
    }
}
