/*
 * Handles inbound SMS callbacks that complete a mobile verification held in the coupon cache. The
 * phone number locates the expected code record, whose uid and cid then locate the verification
 * record. The received code is compared with the expected one, and the verification record is
 * written back with a success or failure status.
 */
package com.netease.mail.coupon.web.inter.controller;

import com.netease.mail.coupon.meta.enums.common.SmsUpCodeStatus;
import com.netease.mail.coupon.meta.po.member.MOMobileData;
import com.netease.mail.coupon.meta.po.member.MOVerifyData;
import com.netease.mail.coupon.service.client.CouponCacheClient;
import com.netease.mail.coupon.service.sys.MOCodeCreater;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("sms")
public class SmsUpCallbackController {

    private static final Logger LOGGER = Logger.getLogger(SmsUpCallbackController.class);

    @Autowired
    private CouponCacheClient couponCacheClient;

    /**
     * 短信上行回调
     */
    @RequestMapping(value = "mm.do")
    @ResponseBody
    public void smsCallback(@RequestParam("phone")
    String phone, //
            @RequestParam(value = "mode", required = false)
            String mode, //
            @RequestParam(value = "msgid", required = false)
            String msgid, //
            @RequestParam("code")
            String code, //
            @RequestParam(value = "gw", required = false)
            String gw, //
            @RequestParam(value = "canregister", required = false)
            String canregister, //
            @RequestParam("message")
            String message, //
            @RequestParam(value = "subnum", required = false)
            String subnum) {

        try {
            // The code arrives URL-encoded in GBK. If that charset is unavailable or the escapes
            // are malformed, the callback logs and returns without touching the cache.
            code = URLDecoder.decode(code, "GBK");
        } catch (UnsupportedEncodingException e) {
            LOGGER.fatal("SmsCallback: GBK not supported!!!", e);
            return;
        } catch (IllegalArgumentException e) {
            LOGGER.fatal("SmsCallback: GBK not supported!!!", e);
            return;
        }
        LOGGER.info("SmsCallback: received phone=" + phone + ", code=" + code);

        String codeKey = MOCodeCreater.getCodeKey(phone);
        MOMobileData mobileData = (MOMobileData) couponCacheClient.get(codeKey);
        // Nothing is changed when either cache record is absent.
        if (mobileData != null) {
            LOGGER.info("SmsCallback: mobile key [" + codeKey + "] find");

            String verifyKey = MOCodeCreater.getUserKey(mobileData.getUid(), phone, mobileData.getCid());
            MOVerifyData verifyData = (MOVerifyData) couponCacheClient.get(verifyKey);
            if (verifyData != null) {
                LOGGER.info("SmsCallback: verify result key [" + verifyKey + "] find");

                // A verification that has already succeeded is left as is, so later messages
                // cannot turn it into a failure. Otherwise the record is written back with a
                // lifetime of 15 * 60 * 1000 = 900000, which is fifteen minutes counted in
                // milliseconds.
                if (verifyData.getStatus() != SmsUpCodeStatus.VERIFY_SUCCESSED) {
                    // The comparison ignores case. A mismatch marks the record failed but keeps
                    // the code record, so a later message with the right code can still succeed.
                    if (mobileData.getCode().equalsIgnoreCase(code)) {
                        verifyData.setStatus(SmsUpCodeStatus.VERIFY_SUCCESSED);

                        // 仅在验证成功的情况下删除验证码
                        couponCacheClient.delete(codeKey);

                        LOGGER.info("SmsCallback: verify code [" + code + "] match.");
                    } else {
                        verifyData.setStatus(SmsUpCodeStatus.VERIFY_FAILED);

                        LOGGER.info("SmsCallback: verify code failed. received [" + code + "].");
                    }

                    // 继续保留时间
                    couponCacheClient.put(verifyKey, verifyData, 15 * 60 * 1000L);
                }
            }
        }
    }
}
