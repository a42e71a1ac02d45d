/*
 * Drives portal pages through MockMvc and checks their view names, model attributes and rendered
 * text. Each test first writes its own rows with helpers inherited from the base class, then reads
 * the pages as a logged-in user where the page needs one. The last test skips the web layer and
 * calls the announcement service bean directly.
 */
package com.netease.mail.coupon.web.portal;

import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.portal.Announcement;
import com.netease.mail.coupon.service.portal.AnnouncementService;

import org.junit.Test;
import org.springframework.util.DigestUtils;

/**
 * Portal pages that read the database directly: static pages, link interstitial, shop, my coupons, partner sites; and
 * the paged announcement search.
 */
public class PortalPagesTest extends PortalTestBase {

    @Test
    public void staticPagesRender() throws Exception {
        // Each row holds the request path, the expected view name and some text the rendered body
        // must contain.
        String[][] pages = { { "/nav.do", "nav", "/myCoupon/favourite.do" }, { "/help.do", "help", "如何领取优惠券" },
                { "/activity/index.do", "ext/activity/waiting", "活动即将开始" },
                { "/topic/index.do", "ext/topic/index", "优惠券专题" },
                { "/topic/nianwei.do", "ext/topic/nianwei", "年味专题" } };
        for (String[] page : pages) {
            mvc.perform(get(page[0])).andExpect(status().isOk()).andExpect(view().name(page[1]))
                    .andExpect(content().string(containsString(page[2])));
        }
        // The script template is checked for its JavaScript content type and for a constant it
        // must define.
        mvc.perform(get("/20120425/const_jtmpls.js")).andExpect(status().isOk())
                .andExpect(content().contentType("application/x-javascript; charset=UTF-8"))
                .andExpect(content().string(containsString("URL_FETCH_COUPON")));
        // The analytics endpoint must answer 200 with an empty body.
        mvc.perform(get("/data/analytics.do")).andExpect(status().isOk()).andExpect(content().string(""));
    }

    @Test
    public void outboundLinkShowsShopAndStatusOnlyForAGoodSeed() throws Exception {
        long shop = shop("跳转");
        String uid = uid("p3link");
        long member = member(uid);
        String url = "http://www.p3.example/";
        // A good seed is the lowercase MD5 hex of the target URL's UTF-8 bytes.
        String seed = DigestUtils.md5DigestAsHex(url.getBytes("UTF-8"));
        // With no coupon of this shop held yet, the interstitial names the shop and reports the
        // status "available".
        mvc.perform(get("/url.do").param("url", url).param("bid", String.valueOf(shop)).param("seed", seed)
                .cookie(login(uid))).andExpect(view().name("redirect"))
                .andExpect(model().attribute("status", "available"))
                .andExpect(content().string(containsString("即将前往 跳转" + RUN)));
        long coupon = coupon(shop, "p3");
        // Recording a FETCHED coupon for this member and shop moves the status for the same link
        // to "fetched".
        insert("MemberCoupon", "MemberId", member, "Uid", uid, "BusinessId", shop, "CouponId", coupon,
                "MemberCouponType", "FETCHED", "FetchTime", now(), "DeleteTime", 0, "FavoriteTime", 0);
        mvc.perform(get("/url.do").param("url", url).param("bid", String.valueOf(shop)).param("seed", seed)
                .cookie(login(uid))).andExpect(model().attribute("status", "fetched"));
        // A seed that does not match the URL skips the interstitial and redirects to the main page
        // carrying the uid.
        mvc.perform(get("/url.do").param("url", url).param("bid", String.valueOf(shop)).param("seed", "bad")
                .cookie(login(uid))).andExpect(redirectedUrl("/main.do?uid=" + uid));
    }

    @Test
    public void shopPageListsItsCouponsAndHotProducts() throws Exception {
        long shop = shop("商家页");
        withCodes(shop, coupon(shop, "p4券"), "P4A");
        insert("BusinessProduct", "BusinessId", shop, "Description", "p4热卖" + RUN, "ProductURL",
                "http://www.p4.example/item", "IsRecommended", 1, "Sequence", 1, "CreateTime", now());
        mvc.perform(get("/business/{id}.do", shop)).andExpect(view().name("business"))
                .andExpect(content().string(allOf(containsString("商家页" + RUN), containsString("p4券" + RUN),
                        containsString("/user/fetchCoupon/" + shop + "/"), containsString("p4热卖" + RUN))));
        // An id no shop can have renders the error view rather than failing the request.
        mvc.perform(get("/business/{id}.do", Long.MAX_VALUE)).andExpect(view().name("error"));
    }

    @Test
    public void myCouponPageShowsTakenCodesAndFavourites() throws Exception {
        long shop = shop("我的券");
        long taken = withCodes(shop, coupon(shop, "p5取"), "P5A");
        long liked = coupon(shop, "p5藏");
        String uid = uid("p5page");
        fetch(uid, shop, taken, "mycoupon");
        // Sets up the favourite only; its response is not checked.
        mvc.perform(get("/user/collectCoupon/{bId}/{id}.do", shop, liked).cookie(login(uid)));
        // Only the fetched code counts toward the total and appears with its number and password;
        // the favourited coupon must stay off this list.
        mvc.perform(get("/myCoupon/fetchedAll.do").cookie(login(uid))).andExpect(view().name("mycoupon"))
                .andExpect(content().string(allOf(containsString("已领取 1 张优惠券，共节省 10 元"),
                        containsString("券号：P5A" + RUN + " 密码：pw-P5A"), not(containsString("p5藏")))));
        // The favourites page shows the collected coupon and not the fetched one.
        mvc.perform(get("/myCoupon/favourite.do").cookie(login(uid)))
                .andExpect(content().string(allOf(containsString("p5藏" + RUN), not(containsString("p5取")))));
    }

    @Test
    public void partnerSitesListValidShopsOnly() throws Exception {
        shop("站点", "Site", "p10.example");
        // Status -1 marks this shop as one the site list must leave out.
        shop("关闭", "Site", "p10-closed.example", "Status", -1);
        mvc.perform(get("/data/sites.xml")).andExpect(view().name("data/sites")).andExpect(content().string(
                allOf(containsString("<name>站点" + RUN + "</name>"), containsString("<site>p10.example</site>"),
                        not(containsString("p10-closed.example")))));
    }

    @Test
    public void announcementSearchAnswersThePageAskedForAndTheMatchingCount() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Three rows share one subject, so the search matches exactly three.
            insert("Announcement", "Subject", "公告" + RUN, "Url", "http://quan.example/" + i, "CreateTime", now());
        }
        Announcement condition = new Announcement();
        condition.setSubject("公告" + RUN);
        Page<Announcement> page = wac.getBean(AnnouncementService.class).findByPage(condition, null,
                new PageCondition(2L, 2L));
        // The total counts every match while the list holds only the rows of the requested page,
        // here one.
        assertEquals(3L, (long) page.getTotalCount());
        assertEquals(1, page.getList().size());
    }
}
