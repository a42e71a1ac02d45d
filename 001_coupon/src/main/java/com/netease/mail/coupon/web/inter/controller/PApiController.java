/*
 * Loads coupons named by couponId,businessId pairs in one request. It returns them after
 * CouponAdjustService has turned them into adjusted view objects.
 */
package com.netease.mail.coupon.web.inter.controller;

import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.common.AjaxResult;
import com.netease.mail.coupon.meta.vo.common.ApiResult;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.coupon.CouponService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * P接口,为页面接口
 */
@Controller
@RequestMapping("p")
public class PApiController {
    @Autowired
    private CouponService couponService;
    @Autowired
    private CouponAdjustService couponAdjustService;

    @RequestMapping("coupon.do")
    @ResponseBody
    public ApiResult<Object> coupon(@RequestParam("ids") String cids) {
        List<Coupon> coupons = new ArrayList<Coupon>();
        // ids is a semicolon-separated list of pairs; for example 5,7;8,9 loads coupon 5 of
        // business 7, then coupon 8 of business 9, keeping that order.
        String[] arr = cids.split(";");
        for (String t: arr) {
            String[] parts = t.split(",");
            // Any pair that is not exactly two fields, is not numeric, or is not found fails the
            // whole request with no data. An empty ids string splits into one empty field and
            // fails here.
            if (parts.length != 2) {
                return new ApiResult<Object>(ApiResult.FAIL);
            }
            long couponId;
            long businessId;
            try {
                couponId = Long.parseLong(parts[0]);
                businessId = Long.parseLong(parts[1]);
            } catch (NumberFormatException e) {
                return new ApiResult<Object>(ApiResult.FAIL);
            }
            Coupon coupon = couponService.loadCoupon(couponId, businessId);
            if (coupon == null) {
                return new ApiResult<Object>(ApiResult.FAIL);
            }

            coupons.add(coupon);
        }

        return new ApiResult<Object>(AjaxResult.SUCCESS, couponAdjustService.findCouponVOWithAdjust(coupons));
    }
}
