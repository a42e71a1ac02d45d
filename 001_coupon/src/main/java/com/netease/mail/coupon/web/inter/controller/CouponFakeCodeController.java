/*
 * Verifies a fake code for a user and reports the outcome as an ApiResult carrying a FakeCodeError
 * name.
 */
package com.netease.mail.coupon.web.inter.controller;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.error.FakeCodeError;
import com.netease.mail.coupon.meta.vo.common.ApiResult;
import com.netease.mail.coupon.service.coupon.CouponFakeCodeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("c")
public class CouponFakeCodeController {
    @Autowired
    private CouponFakeCodeService couponFakeCodeService;

    @RequestMapping(value = "verify.do")
    @ResponseBody
    public ApiResult<String> verifyFakeCode(@RequestParam("username") String userId,
            @RequestParam("code") String code) {
        try {
            // The service takes the code first and the user id second, the reverse of the request
            // parameter order.
            if (couponFakeCodeService.verifyFakeCode(code, userId)) {
                return new ApiResult<String>(ApiResult.SUCCESS, FakeCodeError.SUCCESS.name());
            } else {
                return new ApiResult<String>(ApiResult.FAIL, FakeCodeError.VERIFY_FAILED.name());
            }
        } catch (ServerException e) {
            // A ServerException's code is turned into the matching FakeCodeError name. A code that
            // names no constant, or is null, makes valueOf throw and is reported as SERVER_ERROR.
            FakeCodeError err = null;
            try {
                err = FakeCodeError.valueOf(e.getCode());
            } catch (RuntimeException ex) {
                return new ApiResult<String>(ApiResult.FAIL, FakeCodeError.SERVER_ERROR.name());
            }
            return new ApiResult<String>(ApiResult.FAIL, err.name());
        }
    }
}
