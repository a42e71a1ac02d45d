/*
 * Integration tests that each drive one background job or start-up loader of the root context that
 * JobTestBase boots with short intervals. Each test seeds its own rows through the WebTestBase
 * helpers, with RUN in every name and uid so that rows and mails of earlier runs never match. It
 * then triggers or waits for the job and checks the effect in the database, the outbox folder,
 * memcached or the HTTP server on port 18080. The jobs run on their own threads, so results are
 * polled with await rather than read at once.
 */
package com.netease.mail.coupon.jobs;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemStatus;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemType;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.enums.error.FetchCouponError;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponCorpVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.meta.vo.search.BrandWrapVO;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.coupon.CouponCorpService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.handler.CouponItemDispatcher;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.localcache.RankLocalCache;
import com.netease.mail.coupon.service.localcache.SearchLocalCache;
import com.netease.mail.coupon.service.mail.JifenService;
import com.netease.mail.coupon.service.mail.SendmailService;
import com.netease.mail.coupon.service.member.MemberService;
import com.netease.mail.coupon.service.search.ItemSearchService;
import com.netease.coupon.search.proto.TagWrap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.spy.memcached.MemcachedClient;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** One test per background job, each on data of its own, through the beans of the running root context. */
public class BackgroundJobsTest extends JobTestBase {

    @Autowired
    private MemberService memberService;
    @Autowired
    private SendmailService sendmailService;
    @Autowired
    private CouponService couponService;
    @Autowired
    private CouponAdjustService couponAdjustService;
    @Autowired
    private BusinessService businessService;
    @Autowired
    private JifenService jifenService;
    @Autowired
    private CouponItemDispatcher couponItemDispatcher;
    @Autowired
    private MemcachedClient objectCacheClient;
    @Autowired
    private CouponCorpService couponCorpService;
    @Autowired
    private PathConfig pathConfig;
    @Autowired
    private PortalLocalCache portalLocalCache;
    @Autowired
    private RankLocalCache rankLocalCache;
    @Autowired
    private SearchLocalCache searchLocalCache;
    @Autowired
    private ItemSearchService itemSearchService;

    @Test
    public void scoreCalculatorRecomputesAShopScoreFromItsMembersComments() throws Exception {
        // Each call returns the id of the shop's BusinessEvaluate row, not the shop id, since that
        // is the row the calculator rewrites and the asserts read.
        final long five = scoredShop(5, 6);
        final long two = scoredShop(2, 6);
        final long low = scoredShop(1, 1);
        // Waits up to 150 s until each of the three evaluation rows has a positive ModifyTime; the
        // inserts don't set that column, so a positive minimum means the calculator has written
        // all three.
        await("the calculator's next run (each minute)", 150000, () -> jdbc.queryForObject(
                "SELECT MIN(ModifyTime) FROM BusinessEvaluate WHERE Id IN (?,?,?)", Long.class, five, two, low) > 0);
        Map<String, Object> score = jdbc.queryForMap("SELECT * FROM BusinessEvaluate WHERE Id=?", five);
        // shop 7.0 (scale 8, flow 8, coupons taken 40% -> 6, complaints 6), comments 8.0: 0.4 * 8 + 0.6 * 7
        assertEquals(7.4, (Double) score.get("ScoreGeneral"), 1e-4);
        // every price mark at level 3 (6 / 2), quality and logistics at 4, favo at 5; the dropped comment's 2s count nowhere
        assertEquals(30010.0, score.get("ScoreJg"));
        // score.get returns an Object here, so assertEquals compares with equals: the column must
        // come back as a Double equal to the expected value, not merely a number of that value.
        assertEquals(40010.0, score.get("ScorePz"));
        assertEquals(40010.0, score.get("ScoreWl"));
        assertEquals(50010.0, score.get("ScoreYhq"));
        // fewer than 5 comments: the marks are scored, the general score is the shop's alone
        score = jdbc.queryForMap("SELECT * FROM BusinessEvaluate WHERE Id=?", two);
        assertEquals(7.0, (Double) score.get("ScoreGeneral"), 1e-4);
        assertEquals(30010.0, score.get("ScoreJg"));
        // a price mark of 1 is at level 0, which no level counts: the marks are scored as level 3
        score = jdbc.queryForMap("SELECT * FROM BusinessEvaluate WHERE Id=?", low);
        assertEquals(7.0, (Double) score.get("ScoreGeneral"), 1e-4);
        assertEquals(30006.0, score.get("ScoreJg"));
    }

    /**
     * A shop with its evaluation (scale U, flow rank 2, few complaints), a coupon 40% taken, some comments of a member
     * the rules trust (registered 100 days ago, two logins, two coupons taken), each from its own IP and with the given
     * price mark, and one comment the rules drop: a second one from the first comment's IP within the hour.
     */
    private long scoredShop(int comments, int price) {
        // The comment count goes into the shop name and member uid, so each of the three calls
        // gets its own shop and its own member.
        long bid = shop("评分商家" + comments);
        long evaluateId = insert("BusinessEvaluate", "BusinessId", bid, "Scale", 2, "FlowRank", 2, "PostMarket", 2);
        // coupon() gives 100 to take, so 40 taken is the 40% the calculator sees.
        long cid = coupon(bid, "评分券", "FetchCount", 40);
        // Registered 100 days ago; member() already sets two logins and a login today.
        long member = member(uid("b1" + comments), "Regtime", now() - 100 * DAY);
        // Two FETCHED rows give the two coupons taken that the trust rules look for.
        for (int i = 0; i < 2; i++) {
            insert("MemberCoupon", "MemberId", member, "CouponId", cid, "BusinessId", bid, "MemberCouponType", "FETCHED");
        }
        // comments count once their effect time (business.comment.effecttime, 30 days) has passed
        long time = now() - 31 * DAY;
        // Comment i comes from IP 100 + i and is i ms older than the first, so no two counted
        // comments share an IP.
        for (int i = 0; i < comments; i++) {
            insert("MemberComment", "BusinessId", bid, "MemberId", member, "Status", 0, "Favo", 10, "Logistics", 8,
                    "Quality", 8, "Price", price, "Ip", 100 + i, "CreateTime", time - i);
        }
        // Same IP as the first comment and one minute older, so it falls within the hour of that
        // comment and is dropped; if it counted, its marks of 2 would change the scores asserted
        // above.
        insert("MemberComment", "BusinessId", bid, "MemberId", member, "Status", 0, "Favo", 2, "Logistics", 2,
                "Quality", 2, "Price", 2, "Ip", 100, "CreateTime", time - 60000);
        return evaluateId;
    }

    @Test
    public void auctionStartsTakesBidsEndsRefundsTheLoserAndMailsTheWinner() throws Exception {
        String loser = uid("b2lose");
        String winner = uid("b2win");
        long loserId = member(loser);
        long winnerId = member(winner);
        long bid = shop("拍卖商家");
        // Starts one second from now, so the job has to move it to STARTED within the 10 s wait
        // below.
        final long id = auctionItem(bid, AuctionItemStatus.NOT_STARTED, System.currentTimeMillis() + 1000, null);
        // starts 10 min after the first one ends
        long linkedId = auctionItem(bid, AuctionItemStatus.LINK_NOT_STARTED, null, id);
        auctionItemService.signUp(id, loserId, loser);
        auctionItemService.signUp(id, winnerId, winner);
        await("started", 10000, () -> status(id) == AuctionItemStatus.STARTED.getStatus());

        // The loser bids 100, then the winner 150; the record asserts below show the second bid
        // stored as 250, which is the standing 100 plus 150.
        auctionItemService.updateOwner(id, loserId, loser, 100);
        auctionItemService.updateOwner(id, winnerId, winner, 150);
        // The second element of the answer holds one entry per bid.
        assertEquals(2, auctionItemService.getAuctionDataById(id).getSecond().size());
        // 250 points: the auction ends 10 s after the last bid
        await("ended", 20000, () -> status(id) == AuctionItemStatus.ENDED.getStatus());
        // The mail is looked up by the winner's uid in angle brackets, so only this run's mail
        // matches.
        await("winner mail", 10000, () -> mailTo(winner) != null);

        // Once the item has ended, its Uid column names the winner.
        assertEquals(winner, jdbc.queryForObject("SELECT Uid FROM AuctionItem WHERE Id=?", String.class, id));
        assertEquals("[100, 250]", jdbc.queryForList("SELECT Jifen FROM AuctionRecord WHERE ItemId=? ORDER BY Id",
                Integer.class, id).toString());
        // the loser's points are refunded (in local mode JifenServiceImpl answers the credit itself), the winner kept
        await("refund", 5000, () -> jifenStatus(id, loserId) == 2);
        assertEquals(3, jifenStatus(id, winnerId));
        String mail = mailTo(winner);
        assertThat(mail, containsString("恭喜您以 250 积分竞拍成功：拍品" + RUN));
        assertThat(mail, containsString("我们会尽快与您联系"));
        // The linked item is reloaded after the first one ended: it is back at NOT_STARTED with a
        // start time 600000 ms (10 min) after the first item's end time.
        AuctionItem linked = auctionItemService.loadAuctionItem(linkedId);
        assertEquals(AuctionItemStatus.NOT_STARTED.getStatus(), (int) linked.getStatus());
        assertEquals(auctionItemService.loadAuctionItem(id).getEndTime() + 600000, (long) linked.getStartTime());
    }

    @Test
    public void oldAntiHandlerLowersTheFetchLimitOfAMemberWhoFetchesTooOften() throws Exception {
        String uid = uid("b3old");
        long bid = shop("反作弊商家");
        // A CODE_MULTI coupon with no code rows; the test reads no response, only the member's
        // fetch limit.
        long cid = coupon(bid, "反作弊券", "CouponType", "CODE_MULTI");
        // the first visit signs the member up (a login event), then ten fetches: the 11th event within 10 min is suspicious
        mvc.perform(get("/user/getUserInfo.do").cookie(login(uid)));
        for (int i = 0; i < 10; i++) {
            mvc.perform(get("/user/fetchCoupon/" + bid + "/" + cid + "/business.do").cookie(login(uid)));
        }
        final long memberId = jdbc.queryForObject("SELECT Id FROM Member WHERE Uid=?", Long.class, uid);
        // The handler works apart from the requests, so the lowered limit is polled for up to 10
        // s.
        await("fetch limit lowered to common.susFetchLimit", 10000, () -> fetchLimit(memberId) == 2);
    }

    @Test
    public void mailPoolWritesCouponAndAuctionMailsFromTheirTemplates() throws Exception {
        final String uid = uid("b4");
        long bid = shop("邮件商家");
        Coupon coupon = couponService.loadCoupon(coupon(bid, "邮件券"), bid);
        MemberCoupon taken = new MemberCoupon();
        // An unsaved MemberCoupon is enough here, because the mail is built from the detail, which
        // takes the code and fetch time from it.
        taken.setId(1L);
        taken.setCouponCode("B4CODE" + RUN);
        taken.setFetchTime(System.currentTimeMillis());
        CouponDetailVO detail = couponAdjustService.getCouponDetailVOWithAdjust(coupon);
        detail.initMemberCoupon(coupon, taken);
        // enc1 shows up in the shop link, which is checked below.
        sendmailService.sendCouponMail(uid, detail, "enc1");
        await("coupon mail", 5000, () -> mailTo(uid) != null);
        String mail = mailTo(uid);
        assertThat(mail, containsString("Subject: 您已从网易优惠券领取了邮件商家" + RUN + "-邮件券" + RUN + "优惠券"));
        assertThat(mail, containsString("券号：B4CODE" + RUN));
        // The link's query is HTML-escaped in the mail, so its & is written as &amp;.
        assertThat(mail, containsString("/business/" + bid + ".do?enc=enc1&amp;"));

        final String auctionUid = uid("b4a");
        AuctionItem item = new AuctionItem();
        item.setName("券拍品" + RUN);
        item.setJifen(300);
        item.setType(AuctionItemType.COUPON.name());
        // Coupon auctions carry the code, password and validity date as JSON in extra, which the
        // template renders joined by <br> as asserted below.
        item.setExtra("{\"couponCode\":\"AUC" + RUN + "\",\"couponPwd\":\"pw\",\"validUtilTime\":\"2030-01-01\"}");
        Business business = businessService.getBusinessWithAdjust(bid);
        sendmailService.sendAuctionMail(auctionUid, item, business);
        await("auction mail", 5000, () -> mailTo(auctionUid) != null);
        assertThat(mailTo(auctionUid), containsString("券号：AUC" + RUN + "<br>密码：pw<br>有效期至：2030-01-01"));
    }

    @Test
    public void pointsPoolDebitsOnThePointsServer() throws Exception {
        final String uid = uid("b5");
        // The debit reaches the points server through a pool, so the test polls the server's
        // /query answer until it starts with the expected two lines.
        jifenService.descJifen(uid, 30);
        await("debit", 5000, () -> standIn("/query?uid=" + uid).startsWith("1\r\n9970\r\n"));
    }

    @Test
    public void dispatcherHandsOutTheUnusedCodesOfACouponInOrder() throws Exception {
        long bid = shop("发码商家");
        long cid = coupon(bid, "发码券");
        for (int i = 1; i <= 3; i++) {
            // Three unused codes are inserted in order, so the dispatcher is expected to hand them
            // out as B6-1, B6-2, B6-3.
            insert("CouponItem", "CouponId", cid, "BusinessId", bid, "CouponCode", "B6-" + i, "HasUsed", 0);
        }
        Coupon coupon = couponService.loadCoupon(cid, bid);
        List<String> codes = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            codes.add(couponItemDispatcher.getCouponItem(coupon).getCouponCode());
        }
        assertEquals("[B6-1, B6-2, B6-3]", codes.toString());
        // Each code handed out is marked used: 1 + 1 + 1 = 3.
        assertEquals(3, (int) jdbc.queryForObject("SELECT SUM(HasUsed) FROM CouponItem WHERE CouponId=?", Integer.class, cid));
        try {
            // A fourth call finds no unused code left.
            couponItemDispatcher.getCouponItem(coupon);
            fail("no code left");
        } catch (FetchCouponException e) {
            assertEquals(FetchCouponError.NOT_ENOUGH_COUPON.name(), e.getCode());
        }
        // FetchCount starts at none taken and ends at 4, not 3, so the call that failed for lack
        // of codes was counted too.
        assertEquals(4, (int) jdbc.queryForObject("SELECT FetchCount FROM Coupon WHERE Id=?", Integer.class, cid));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void startUpLoadersFillSearchCacheCorporateCouponsAndUrlPrefixes() throws Exception {
        List<String> brands = new ArrayList<String>();
        // JobTestBase deleted these keys before the context started, so what is found here was put
        // there by the start-up loader.
        for (BrandWrapVO b : (List<BrandWrapVO>) objectCacheClient.get("SEARCH_COMPLEX_ALL_BRAND")) {
            brands.add(b.getName());
        }
        assertThat(brands, hasItem("三只松鼠"));
        List<String> tags = new ArrayList<String>();
        for (TagWrap t : (List<TagWrap>) objectCacheClient.get("SEARCH_COMPLEX_ALL_TAG")) {
            tags.add(t.getTagName());
        }
        assertThat(tags, hasItem("碎花"));

        long memberId = member(uid("b7"));
        // Without a FetchLimiter row, the member gets null, not an empty list.
        assertEquals(null, couponCorpService.getCorpCoupons(memberService.loadMember(memberId)));
        // Links the member to the corporate coupon that was seeded from the config row before
        // start-up.
        insert("FetchLimiter", "CouponId", corpCouponId, "MemberId", memberId, "Name", "b7", "CreateTime",
                System.currentTimeMillis());
        List<CouponCorpVO> corp = couponCorpService.getCorpCoupons(memberService.loadMember(memberId));
        assertEquals(1, corp.size());
        assertEquals("企业券" + RUN, corp.get(0).getName());
        // The image URL is the configured coupon web path followed by the coupon's ImagePath.
        assertEquals(pathConfig.getCouponWebPath() + "corp" + RUN + ".jpg", corp.get(0).getImageUrl());
    }

    @Test
    public void cachesLoadServeUntilTheyExpireAndReload() throws Exception {
        final long bid = shop("缓存商家");
        final String site = "缓存商家" + RUN + ".example.com";
        final long cid = coupon(bid, "缓存券", "SaveMoney", 10);
        final String name = "缓存券" + RUN;
        // Clears the three local caches so they load this test's coupon without waiting for their
        // expiry.
        refreshLocalCaches();
        assertEquals(name, portalCoupon(bid));
        assertEquals(name, rankLocalCache.findNewCoupon().get(0).getName());
        assertEquals(cid, (long) searchLocalCache.findAllCoupon(OrderType.NEW, false).get(0).getId());
        // SaveMoney is 10 on the coupon above, so the item search answer can be told apart after
        // the update to 20.
        assertEquals(10, (int) itemSearchService.getCouponDetails(site).get(0).getSaveMoney());

        // Changes the row behind the caches: each of the four keeps serving the old name and
        // amount until it reloads.
        jdbc.update("UPDATE Coupon SET Name=?, SaveMoney=20 WHERE Id=?", name + "改", cid);
        assertEquals(name, portalCoupon(bid));
        assertEquals(name, rankLocalCache.findNewCoupon().get(0).getName());
        assertEquals(name, searchLocalCache.findAllCoupon(OrderType.NEW, false).get(0).getName());
        assertEquals(10, (int) itemSearchService.getCouponDetails(site).get(0).getSaveMoney());

        // The local caches reload only when cleared, while the item search cache reloads itself on
        // its 1000 ms interval, so it is polled for up to 2 s.
        refreshLocalCaches();
        assertEquals(name + "改", portalCoupon(bid));
        assertEquals(name + "改", rankLocalCache.findNewCoupon().get(0).getName());
        assertEquals(name + "改", searchLocalCache.findAllCoupon(OrderType.NEW, false).get(0).getName());
        await("item search cache reload (common.productsearch.updatetime.business)", 2000,
                () -> itemSearchService.getCouponDetails(site).get(0).getSaveMoney() == 20);
    }

    /**
     * Answers an empty string when the shop has no entry, so the assert fails with the names
     * compared rather than with a NullPointerException.
     */
    private String portalCoupon(long bid) {
        List<CouponVO> coupons = portalLocalCache.getPlatform().getAvailCoupons().get(String.valueOf(bid));
        return coupons == null ? "" : coupons.get(0).getName();
    }

    private int status(long itemId) {
        return jdbc.queryForObject("SELECT Status FROM AuctionItem WHERE Id=?", Integer.class, itemId);
    }

    /**
     * Status of the member's AuctionJifen row for the item.
     */
    private int jifenStatus(long itemId, long memberId) {
        return jdbc.queryForObject("SELECT Status FROM AuctionJifen WHERE ItemId=? AND MemberId=?", Integer.class, itemId,
                memberId);
    }
}
