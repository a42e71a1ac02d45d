/*
 * Answers two coupon-code calls on the OAuth side. Both print their arguments to standard output
 * and report success. Neither reads nor stores any state, so uid and coupon_code do not change the
 * outcome.
 */
package com.netease.mail.coupon.web.oauthapi.controller;

import com.netease.mail.coupon.meta.vo.common.ApiResult;
import com.netease.mail.coupon.web.portal.controller.AbsAjaxController;

import java.security.SecureRandom;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@SuppressWarnings("rawtypes")
@Controller
@RequestMapping(value = "/")
public class CouponApiController extends AbsAjaxController {

    private static final SecureRandom RANDOM = new SecureRandom();

    @RequestMapping(value = "get_coupon_code")
    @ResponseBody
    public ApiResult<String> getCouponCode(@RequestParam("uid") String uid, @RequestParam("coupon_code") String couponCode) {
        // The code does not depend on the inputs. It is a random int in unsigned hex with no
        // leading zeros, one to eight digits long: 255 gives "NTES_ff" and -1 gives
        // "NTES_ffffffff".
        String result = "NTES_" + Integer.toHexString(RANDOM.nextInt());
        System.out.println("== [OAuth] get_coupon_code, uid=" + uid + ", coupon_code=" + couponCode + ", return=" + result);
        return new ApiResult(ApiResult.SUCCESS, result);
    }

    @RequestMapping(value = "use_code")
    @ResponseBody
    public ApiResult<Object> useCouponCode(@RequestParam("uid") String uid, @RequestParam("coupon_code") String couponCode) {
        System.out.println("== [OAuth] use_code, uid=" + uid + ", coupon_code=" + couponCode);
        return new ApiResult(ApiResult.SUCCESS);
    }
}
