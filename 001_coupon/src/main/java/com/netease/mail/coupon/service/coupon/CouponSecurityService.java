/*
 * Declares encoding of a business id and coupon id into a code string, bound either to a salt or
 * to an IP list, each with an optional timestamp. It also declares finding a coupon from a salt
 * and code, and verifying a code and value against a coupon.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.meta.po.coupon.Coupon;

import java.util.List;

public interface CouponSecurityService {

    String encodeByUid(long businessId, long couponId, String salt);

    String encodeByUid(long businessId, long couponId, String salt, long timestamp);

    String encodeByIp(long businessId, long couponId, List<String> ipList);

    String encodeByIp(long businessId, long couponId, List<String> ipList, long timestamp);

    Coupon getCoupon(String salt, String code);

    boolean verify(Coupon coupon, String code, String value);

    enum CouponVerifyType {
        UID, IP;
    }

}
