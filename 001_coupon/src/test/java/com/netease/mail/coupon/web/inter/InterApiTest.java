/*
 * Calls the internal HTTP API from inter.xml through MockMvc and covers activity coupons, signed
 * coupon links, fake-code verification, lookup by id pairs, SMS uplink codes, the mail channel
 * listing and the caller allow list. Each test builds its own shop and coupons with the inherited
 * shop, coupon and insert helpers. It then checks the JSON answer and, where the API changes
 * state, reads that state back through the autowired services. The fake-code test relies on
 * takenFakeCode, which seeds a coupon item, a member coupon and a fake-code map that all carry the
 * same code.
 */
package com.netease.mail.coupon.web.inter;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.netease.mail.coupon.WebTestBase;
import com.netease.mail.coupon.meta.enums.common.CodeVerify;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.po.coupon.CouponFakeCodeMap;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.service.coupon.CouponFakeCodeService;
import com.netease.mail.coupon.service.coupon.CouponSecurityService;
import com.netease.mail.coupon.service.member.MemberCouponService;
import com.netease.mail.coupon.service.member.MemberService;
import com.netease.mail.coupon.service.sys.MOCodeCreater;
import com.netease.mail.coupon.utils.encrypt.AESEncryptUtil;
import com.netease.mail.coupon.utils.encrypt.Md5Util;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;

@ContextHierarchy(@ContextConfiguration(name = "area", locations = "classpath:spring/inter.xml", inheritLocations = false))
public class InterApiTest extends WebTestBase {

    @Autowired
    private CouponSecurityService couponSecurityService;

    @Autowired
    private MemberService memberService;

    @Autowired
    private MemberCouponService memberCouponService;

    @Autowired
    private CouponFakeCodeService couponFakeCodeService;

    /**
     * Used on both sides of the SMS test: it issues the code the uplink sends back, then checks
     * that the code was received.
     */
    @Autowired
    private MOCodeCreater moCodeCreater;

    @Test
    public void activityCouponsComeWithTheirDeliverySlots() throws Exception {
        long bid = shop("act");
        long huodong = coupon(bid, "券", "DeliveryType", "SECTION", "CommonType", CommonType.HUODONG.getSign());
        // Has the same delivery slot as the activity coupon but no HUODONG type, so only its type
        // can keep it out of the answer.
        long plain = coupon(bid, "券", "DeliveryType", "SECTION");
        insert("CouponDelivery", "CouponId", huodong, "BusinessId", bid, "StartDate", "2030-12-24", "EndDate",
                "2030-12-25", "StartTime", "10:00", "EndTime", "12:00");
        insert("CouponDelivery", "CouponId", plain, "BusinessId", bid, "StartDate", "2030-12-24", "EndDate",
                "2030-12-25", "StartTime", "10:00", "EndTime", "12:00");
        // The filter picks the entry whose coupon id is huodong and reads its first slot. The int
        // cast matches how JsonPath reads small JSON numbers, so the not(hasItem) check can really
        // match.
        mvc.perform(get("/chrismasActivity/getActivityCoupon")).andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.coupon.id == " + huodong + ")].couponDelivery[0].startTime", hasItem("10:00")))
                .andExpect(jsonPath("$[*].coupon.id", not(hasItem((int) plain))));
    }

    @Test
    public void couponEncSignsTheConfiguredCouponAndRefusesABadIndex() throws Exception {
        long bid = shop("enc");
        long cid = coupon(bid, "券");
        // Configures the coupon as a single "couponId,businessId" pair. Request type 0 selects
        // that pair, and type 1 has no entry to select.
        config(jdbc, "ENC_GEN_COUPON", cid + "," + bid);
        String link = JsonPath.read(mvc.perform(get("/couponEnc/get.do").param("type", "0")
                .param("uid", "enc@163.com")).andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.data", startsWith("http://quan.example/business/" + bid + ".do?enc=")))
                .andReturn().getResponse().getContentAsString(), "$.data");
        // Takes the text between "enc=" and "&from=hd", so the link must carry both. For example,
        // ...?enc=XYZ&from=hd yields XYZ.
        String enc = link.substring(link.indexOf("enc=") + 4, link.indexOf("&from=hd"));
        // Decoding the token with the same uid must give back the configured coupon, which proves
        // the link was signed for it.
        assertEquals(Long.valueOf(cid), couponSecurityService.getCoupon(enc, "enc@163.com").getId());
        // With only one configured pair, index 1 answers code 0 and "param error".
        mvc.perform(get("/couponEnc/get.do").param("type", "1").param("uid", "enc@163.com"))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").value("param error"));
    }

    /** A taken redirect-type coupon of demo@163.com (URS userId 10002 on the stand-in); answers its fake code. */
    private String takenFakeCode() {
        long bid = shop("fc");
        long cid = coupon(bid, "券", "CommonType", CommonType.FAKE_CODE_REDIRECT.getSign());
        // The plain text is couponId|businessId|RUN| with its MD5 appended, and the AES encryption
        // of that string becomes the code.
        String plain = cid + "|" + bid + "|" + RUN + "|";
        String fakeCode = AESEncryptUtil.encrypt(plain + Md5Util.encode(plain));
        Member member = memberService.getByUid("demo@163.com");
        long memberId = member != null ? member.getId() : member("demo@163.com");
        long itemId = insert("CouponItem", "CouponId", cid, "BusinessId", bid, "CouponCode", fakeCode);
        MemberCoupon mc = new MemberCoupon();
        mc.setMemberId(memberId);
        mc.setUid("demo@163.com");
        mc.setCouponId(cid);
        mc.setBusinessId(bid);
        mc.setCouponItemId(itemId);
        mc.setMemberCouponType("FETCHED");
        mc.setFetchTime(System.currentTimeMillis());
        mc.setCouponCode(fakeCode);
        // Encrypts the member coupon by the redirect type, as the verify endpoint expects for this
        // coupon.
        mc.encrypt(CommonType.FAKE_CODE_REDIRECT.getSign());
        memberCouponService.saveMemberCoupon(mc);
        CouponFakeCodeMap fcMap = new CouponFakeCodeMap();
        fcMap.setFakeCode(fakeCode);
        fcMap.setStatus(0);
        // Reads the member coupon's id after saveMemberCoupon, so the mapping depends on the save
        // having set that id.
        fcMap.setMemberCouponId(mc.getId());
        fcMap.setCouponItemId(itemId);
        couponFakeCodeService.saveCouponFakeCodeMap(fcMap);
        return fakeCode;
    }

    @Test
    public void fakeCodeRefusesAWrongOrUsedCode() throws Exception {
        String code = takenFakeCode();
        // The right owner with a changed code ("00" appended) fails.
        mvc.perform(get("/c/verify.do").param("username", "10002").param("code", code + "00"))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").value("VERIFY_FAILED"));
        // The right code sent by another user id fails, because the coupon belongs to user 10002.
        mvc.perform(get("/c/verify.do").param("username", "10001").param("code", code))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").value("VERIFY_FAILED"));
        mvc.perform(get("/c/verify.do").param("username", "10002").param("code", code))
                .andExpect(jsonPath("$.data").value("SUCCESS"));
        // The repeat must answer ALREADY_VERIFIED, so the successful verify above changes state
        // and this call depends on it running first.
        mvc.perform(get("/c/verify.do").param("username", "10002").param("code", code))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").value("ALREADY_VERIFIED"));
    }

    @Test
    public void pagesGetTheCouponsOfTheirIds() throws Exception {
        long bid = shop("p");
        long c1 = coupon(bid, "券");
        long c2 = coupon(bid, "券");
        // ids holds couponId,businessId pairs separated by ";", and the data keeps the order of
        // the request.
        mvc.perform(get("/p/coupon.do").param("ids", c1 + "," + bid + ";" + c2 + "," + bid))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.data[0].id").value((int) c1))
                .andExpect(jsonPath("$.data[1].id").value((int) c2)).andExpect(jsonPath("$.data[1].bId").value((int) bid));
        // A business id that does not match the coupon makes the whole lookup answer code 0.
        mvc.perform(get("/p/coupon.do").param("ids", c1 + "," + (bid + 1000000))).andExpect(jsonPath("$.code").value(0));
    }

    @Test
    public void smsUplinkMarksTheCodeReceived() throws Exception {
        // Builds an 11-digit number that starts with 139 from the first eight digits of
        // System.nanoTime().
        String mobile = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        String code = moCodeCreater.getMOCode("mo@163.com", mobile, 42L).getCode();
        mvc.perform(get("/sms/mm.do").param("phone", mobile).param("code", code).param("message", "ok"))
                .andExpect(status().isOk());
        // Verifying the same uid, mobile and 42L triple that issued the code gives VERIFY_SUCCESS
        // only after the uplink arrived.
        assertEquals(CodeVerify.VERIFY_SUCCESS, moCodeCreater.verify("mo@163.com", mobile, 42L));
    }

    @Test
    public void mailChannelListsASitesCouponsAndTheSelectedOnes() throws Exception {
        String site = "w" + RUN + ".example.com";
        long bid = shop("w");
        // The two FetchCount values set the listing order: the coupon with 50 must come first and
        // the one with 10 second.
        long few = coupon(bid, "券", "FetchCount", 10);
        long many = coupon(bid, "券", "FetchCount", 50);
        long chosen = coupon(bid, "券");
        long now = System.currentTimeMillis();
        // The chosen window runs from a minute ago to a day ahead, so the coupon is current at
        // request time.
        insert("ChosenCoupon", "CouponId", chosen, "BusinessId", bid, "StartTime", now - 60000, "EndTime",
                now + DAY, "ModifyTime", now);
        // Refreshes the local caches so that the new ChosenCoupon row appears in the selected
        // list.
        refreshLocalCaches();
        // Every listed URL must end in from=mail, copied from the from parameter.
        mvc.perform(get("/w/coupon.do").param("site", site).param("selected", "true").param("from", "mail"))
                .andExpect(jsonPath("$.business[0].url").value(
                        "http://coupon-site.example/coupon/" + bid + "/" + many + ".do?from=mail"))
                .andExpect(jsonPath("$.business[1].url", startsWith("http://coupon-site.example/coupon/" + bid + "/" + few)))
                .andExpect(jsonPath("$.selected[*].url", hasItem(
                        "http://coupon-site.example/coupon/" + bid + "/" + chosen + ".do?from=mail")));
    }

    @Test
    public void callersOutsideTheAllowListGet403() throws Exception {
        // The request post-processor sets a remote address outside the allow list, so the request
        // is refused before any ids are read.
        mvc.perform(get("/p/coupon.do").param("ids", "1,1").with(r -> {
            r.setRemoteAddr("10.1.2.3");
            return r;
        })).andExpect(status().isForbidden());
    }
}
