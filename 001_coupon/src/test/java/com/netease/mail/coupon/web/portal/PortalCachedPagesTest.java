/*
 * Checks pages built from the portal's caches: the home page, tag search and its paging call,
 * product search and its call, and the webmail promotion script. All tests share one set of rows
 * created before the first test, which the page content must show with RUN appended to every name.
 * The ChosenCoupon window and the ad's online window are open at build time, so the chosen coupon
 * and banner show up.
 */
package com.netease.mail.coupon.web.portal;

import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.annotation.DirtiesContext.ClassMode;

/**
 * Pages built from the portal's self-refreshing caches (home page, tag search, product search, webmail promotion).
 * The caches keep what they loaded for minutes, so this class starts fresh contexts and builds its data before its
 * first request.
 */
@DirtiesContext(classMode = ClassMode.BEFORE_CLASS)
public class PortalCachedPagesTest extends PortalTestBase {

    /**
     * Static because JUnit makes a new instance for each test; a shop of 0 means the rows are not
     * built yet.
     */
    private static long category, tag, shop, newest, chosen;

    @Before
    public void buildOnce() {
        // Later tests see the ids the first test stored and reuse the same rows.
        if (shop != 0) {
            return;
        }
        category = category("缓存分类");
        tag = insert("Tag", "CategoryId", category, "Name", "缓存标签" + RUN, "Sequence", 0, "CreateTime", now());
        shop = shop("当当", "Site", "dangdang.com", "BusinessCatId", category, "BusinessType", "ACLASS");
        insert("BusinessTag", "BusinessId", shop, "TagId", tag, "Sequence", 0, "CreateTime", now());
        // The chosen coupon is dated a minute earlier than newest, and that is the only difference
        // between them.
        chosen = coupon(shop, "精选券", "ExpirationTime", now() + 2 * DAY, "SaveMoney", 500, "CreateTime", now() - 60000);
        newest = coupon(shop, "最新券", "ExpirationTime", now() + 2 * DAY);
        insert("ChosenCoupon", "BusinessId", shop, "CouponId", chosen, "Sequence", 0, "StartTime", now() - 60000,
                "EndTime", now() + DAY, "DeleteTime", 0, "CreateTime", now(), "ModifyTime", now());
        long front = insert("FrontBusinessCategory", "Name", "首页分类" + RUN, "Pid", 0, "Sequence", 0, "CreateTime",
                now());
        insert("FrontCatBusiness", "CategoryId", front, "BusinessId", shop, "Sequence", 0, "CreateTime", now());
        // The banner's ImgUrl must come back through /attach/getAdImg on the home page.
        insert("HuodongAd", "Type", "INDEX_BANNER", "Name", "p1", "ImgUrl", "ad/p1" + RUN + ".jpg", "Link",
                "http://www.dangdang.com/", "OnlineTime", now() - 60000, "ExpirationTime", now() + DAY, "CreateTime",
                now());
    }

    @Test
    public void homePageShowsCategoriesAndCouponLists() throws Exception {
        mvc.perform(get("/main.do")).andExpect(view().name("main")).andExpect(content().string(allOf(
                containsString("首页分类" + RUN), containsString("<a href=\"/business/" + shop + ".do\">当当" + RUN),
                containsString("/attach/getAdImg/ad/p1" + RUN + ".jpg"),
                containsString("最新券" + RUN), containsString("精选券" + RUN))));
    }

    @Test
    public void tagSearchShowsCategoryTagsShopsAndPagesByAjax() throws Exception {
        // The shop link is HTML-escaped, so the page holds &amp; between bid and order=n.
        mvc.perform(get("/search/tag.do").param("cid", String.valueOf(category))).andExpect(view().name("tagsearch"))
                .andExpect(content().string(allOf(containsString("缓存标签" + RUN),
                        containsString("bid=" + shop + "&amp;order=n\">当当" + RUN), containsString("最新券" + RUN))));
        // With pageSize 1 the list holds one coupon, while totalCount still counts both coupons of
        // the shop; the first is the newest coupon.
        mvc.perform(get("/xhr/search/tag/result.do").param("bid", String.valueOf(shop)).param("pageSize", "1"))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.result.totalCount").value(2))
                .andExpect(jsonPath("$.result.list[0].name").value("最新券" + RUN));
    }

    @Test
    public void productSearchShowsYoudaoOffersWithTheShopsCoupons() throws Exception {
        // The offer text is not inserted by this class. The checks only need it to appear next to
        // the shop name.
        mvc.perform(get("/search/product.do").param("q", "豆浆机")).andExpect(view().name("productsearch"))
                .andExpect(content().string(allOf(containsString("九阳 豆浆机 DJ13B"), containsString("当当网"))));
        // The filter finds the offer's entry for this shop and requires the newest coupon among
        // its coupon names.
        mvc.perform(get("/xhr/search/product.do").param("q", "豆浆机").param("start", "0").param("length", "5"))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.result.count").value(1))
                .andExpect(jsonPath("$.result.product[0].business[?(@.businessId == " + shop + ")].coupons[*].name",
                        hasItem("最新券" + RUN)));
    }

    @Test
    public void webmailPromotionListsSelectedAndNewCoupons() throws Exception {
        // The promotion script must link the newest coupon to the fetch path under the mail
        // source.
        mvc.perform(get("/promotion/mail.do")).andExpect(view().name("ext/campaign/js4promotion")).andExpect(
                content().string(allOf(containsString("精选券" + RUN), containsString("最新券" + RUN),
                        containsString("/user/fetchCoupon/" + shop + "/" + newest + "/mail.do"))));
    }
}
