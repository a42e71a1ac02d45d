/*
 * Declares a check of a fake code against a code type, which may throw ServerException, and saving
 * of a CouponFakeCodeMap record.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.po.coupon.CouponFakeCodeMap;

public interface CouponFakeCodeService {
    
    public boolean verifyFakeCode(String codeType, String fakeCode) throws ServerException;
    
    public void saveCouponFakeCodeMap(CouponFakeCodeMap couponFakeCodeMap);
}
