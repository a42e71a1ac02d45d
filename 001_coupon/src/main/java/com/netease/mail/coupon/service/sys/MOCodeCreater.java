/*
 * Issues and tracks four-digit uplink SMS codes kept in a shared cache. Two entries cooperate: one
 * keyed by the mobile alone, holding the code, uid and coupon id, and one keyed by uid, mobile and
 * coupon id, holding a verification status; both are written with a 15-minute lifetime. getMOCode
 * either returns the caller's live code or marks the previous holder's status expired and issues a
 * new code through generateCode. verify turns the caller's stored status into a CodeVerify result.
 */
package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.meta.enums.common.CodeVerify;
import com.netease.mail.coupon.meta.enums.common.SmsUpCodeStatus;
import com.netease.mail.coupon.meta.po.member.MOCodeResult;
import com.netease.mail.coupon.meta.po.member.MOMobileData;
import com.netease.mail.coupon.meta.po.member.MOVerifyData;
import com.netease.mail.coupon.service.client.CouponCacheClient;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * function: 上行码生成
 */
@Service("moCodeCreater")
public class MOCodeCreater {

    private static final Logger log = Logger.getLogger(MOCodeCreater.class);

    @Autowired
    private CouponCacheClient couponCacheClient;

    /**
     * SecureRandom makes each digit hard to predict from earlier codes.
     */
    private final Random rand = new SecureRandom();

    /**
     * Each position is one decimal digit, so there are 10^4 = 10000 possible codes, leading zeros
     * included.
     */
    private final int codeLength = 4;

    /**
     * 生成校验码
     * 
     * @param uid
     * @param mobile
     * @param cid
     * @return
     */
    public String generateCode(String uid, String mobile, long cid) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < codeLength; i++) {
            sb.append(rand.nextInt(10));
        }
        String code = sb.toString();
        // The lifetime is 1000 * 60 * 15 = 900000 ms, which is 15 minutes. The key holds only the
        // mobile, so there is one code entry per mobile whatever the uid or coupon.
        couponCacheClient.put(getCodeKey(mobile), new MOMobileData(code, uid, cid), Long.valueOf(1000 * 60 * 15));

        log.info("generate-MO code: " + uid + "|" + mobile + "|" + code + "|" + cid + "|");
        return code;
    }

    /**
     * 获取验证码
     * 
     * @param uid
     * @param mobile
     * @param couponId
     * @return
     */
    public MOCodeResult getMOCode(String uid, String mobile, long couponId) {
        String codeKey = getCodeKey(mobile);
        // This entry may belong to a different uid or coupon, because its key is built from the
        // mobile alone.
        MOMobileData mobileData = (MOMobileData) couponCacheClient.get(codeKey);
        
        String verifyKey = getUserKey(uid, mobile, couponId);
        MOVerifyData verifyData = (MOVerifyData) couponCacheClient.get(verifyKey);
        // Once this user, mobile and coupon are verified, no code is returned or regenerated.
        if (verifyData != null && verifyData.getStatus() == SmsUpCodeStatus.VERIFY_SUCCESSED) {
            return new MOCodeResult(SmsUpCodeStatus.CODE_ALREADY_MATCHED.getMsg());
        }
        
        // 已经生成并未过期
        if (verifyData != null && verifyData.getStatus() != SmsUpCodeStatus.CODE_EXPIRED
                && mobileData != null && mobileData.getCid() == couponId && uid.equalsIgnoreCase(mobileData.getUid())) {
            // 直接返回
            return new MOCodeResult(mobileData.getCode(), SmsUpCodeStatus.CODE_ALREADY_GENERATED.getMsg());
        } 
        
        //置老的上行码为过期状态
        if (mobileData != null) {
            // The earlier owner is read from the cached entry and may differ from the caller.
            // Their status is set to expired so that verify reports expiry to them. The write also
            // restarts its 15-minute lifetime.
            String oldVerifyKey = getUserKey(mobileData.getUid(), mobile, mobileData.getCid());
            MOVerifyData oldVerifyData = (MOVerifyData) couponCacheClient.get(oldVerifyKey);
            if (oldVerifyData != null) {
                oldVerifyData.setStatus(SmsUpCodeStatus.CODE_EXPIRED);
                couponCacheClient.put(oldVerifyKey, oldVerifyData, Long.valueOf(1000 * 60 * 15));
            }
        }

        // 无码或者已过期，都需要重新生成
        String code = generateCode(uid, mobile, couponId);
        couponCacheClient.put(codeKey, new MOMobileData(code, uid, couponId), Long.valueOf(1000 * 60 * 15));
        // Gives the caller a new status record, replacing any expired one under the same key.
        couponCacheClient.put(verifyKey, new MOVerifyData(), Long.valueOf(1000 * 60 * 15));
        return new MOCodeResult(code, SmsUpCodeStatus.CODE_GENERATED.getMsg());
    }

    /**
     * 验证用户上行码反馈信息
     * 
     * @param uid
     * @param mobile
     * @param couponId
     * @return
     */
    public CodeVerify verify(String uid, String mobile, long couponId) {
        String verifyKey = getUserKey(uid, mobile, couponId);
        MOVerifyData data = (MOVerifyData) couponCacheClient.get(verifyKey);
        
        log.info("verify MO status: " + uid + "|" +mobile + "|" + couponId);
        // There is no record when no code was issued for this uid, mobile and coupon, or when the
        // entry is no longer in the cache.
        if (null == data) {
            return CodeVerify.VERIFY_NO_CODE;
        }

        SmsUpCodeStatus status = data.getStatus();
        if (status == SmsUpCodeStatus.NO_CALLBACK) {
            return CodeVerify.VERIFY_NO_CALLBACK_RECIEVED;
        }

        if (status == SmsUpCodeStatus.VERIFY_SUCCESSED) {
            return CodeVerify.VERIFY_SUCCESS;
        }
        
        if (status == SmsUpCodeStatus.CODE_EXPIRED) {
            return CodeVerify.VERIFY_CODE_EXPIRED;
        }

        // Any status not matched above is reported as a failure.
        return CodeVerify.VERIFY_FAIL;
    }


    /**
     * 
     * @param mobile
     * @return
     */
    public static String getCodeKey(String mobile) {
        // For example, mobile "m" gives "m_mo_code".
        return mobile + "_mo_code";
    }
    
    /**
     * 
     * @param uid
     * @param mobile
     * @param cid
     * @return
     */
    public static String getUserKey(String uid, String mobile, long cid) {
        // For example, uid "u1", mobile "m" and cid 7 give "u1_m_7_mo_user".
        return uid + "_" + mobile + "_" + cid + "_mo_user";
    }

}
