package com.netease.mail.coupon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemStatus;
import com.netease.mail.coupon.meta.enums.auction.AuctionUpdateError;
import com.netease.mail.coupon.meta.enums.error.FetchCouponError;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.remote.AntiResult;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.handler.CouponItemDispatcher;
import com.netease.mail.coupon.service.handler.NewAntiHandler;
import com.netease.mail.coupon.service.member.MemberService;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

/** The rules the background jobs rest on: auction sign-up and bids, anti-theft ranks, code dispatch limits. */
public class JobRulesTest extends JobTestBase {

    @Autowired
    private NewAntiHandler newAntiHandler;
    @Autowired
    private MemberService memberService;
    @Autowired
    private CouponService couponService;
    @Autowired
    private CouponItemDispatcher couponItemDispatcher;

    @Test
    public void auctionTakesOneSignUpPerMemberAndBidsOnlyFromSignedUpMembersOnceStarted() throws Exception {
        long id = auctionItem(shop("规则拍卖"), AuctionItemStatus.NOT_STARTED, System.currentTimeMillis() + 3600000, null);
        String uid = uid("rule");
        long memberId = member(uid);
        long strangerId = member(uid("stranger"));
        auctionItemService.signUp(id, memberId, uid);
        assertAuctionError(AuctionUpdateError.ALREADY_SIGNUP_ERROR, () -> auctionItemService.signUp(id, memberId, uid));
        assertAuctionError(AuctionUpdateError.NOT_STARTED_ERROR, () -> auctionItemService.updateOwner(id, memberId, uid, 10));
        jdbc.update("UPDATE AuctionItem SET StartTime=? WHERE Id=?", System.currentTimeMillis() - 1000, id);
        assertAuctionError(AuctionUpdateError.NOT_SIGNUP_ERROR,
                () -> auctionItemService.updateOwner(id, strangerId, uid("stranger"), 10));
    }

    @Test
    public void newAntiHandlerShutsOutARubbishMemberAndLogsIt() throws Exception {
        String uid = uid("rubbish");
        long memberId = member(uid);
        MockHttpServletRequest req = new MockHttpServletRequest();
        req.setRemoteAddr("127.0.3.2");
        RequestHolder.setUser(memberService.loadMember(memberId));
        RequestHolder.setUid(uid);
        AntiResult result = null;
        try {
            for (int i = 0; i < 31; i++) {
                result = newAntiHandler.fetch(1L, "SUCCESS", 0L, "ACLASS", "券", req);
            }
        } finally {
            RequestHolder.setUser(null);
            RequestHolder.setUid(null);
        }
        assertEquals(5, result.getSuspectRanking());
        assertEquals(0, fetchLimit(memberId));
        assertEquals("ACLASS", memberService.loadMember(memberId).getAntiLogObj().getDtLv5());
    }

    @Test
    public void dispatcherHandsTheSameCodeOfASharedCodeCouponUntilTheFetchLimit() throws Exception {
        long bid = shop("通用码商家");
        long cid = coupon(bid, "通用码券", "CouponType", "CODE_MULTI", "FetchLimit", 2);
        insert("CouponItem", "CouponId", cid, "BusinessId", bid, "CouponCode", "SHARED", "HasUsed", 0);
        Coupon coupon = couponService.loadCoupon(cid, bid);
        assertEquals("SHARED", couponItemDispatcher.getCouponItem(coupon).getCouponCode());
        assertEquals("SHARED", couponItemDispatcher.getCouponItem(coupon).getCouponCode());
        assertEquals(0, (int) jdbc.queryForObject("SELECT HasUsed FROM CouponItem WHERE CouponId=?", Integer.class, cid));
        try {
            couponItemDispatcher.getCouponItem(coupon);
            fail("fetch limit reached");
        } catch (FetchCouponException e) {
            assertEquals(FetchCouponError.HAS_LIMITED.name(), e.getCode());
        }
    }

    private interface Call {
        void run() throws ServerException;
    }

    private static void assertAuctionError(AuctionUpdateError error, Call call) {
        try {
            call.run();
            fail("expected " + error);
        } catch (ServerException e) {
            assertEquals(error.name(), e.getCode());
        }
    }
}
