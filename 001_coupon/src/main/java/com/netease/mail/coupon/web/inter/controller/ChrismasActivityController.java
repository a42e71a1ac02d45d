/*
 * Exposes one JSON endpoint that lists activity coupons together with their delivery records,
 * built from CouponService's delivery coupons and a CouponDeliveryService lookup per coupon.
 */
package com.netease.mail.coupon.web.inter.controller;

import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.enums.coupon.CommonTypeUtil;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.CouponDelivery;
import com.netease.mail.coupon.service.coupon.CouponDeliveryService;
import com.netease.mail.coupon.service.coupon.CouponService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("chrismasActivity")
public class ChrismasActivityController {
	@Autowired
	private CouponService couponService;
	@Autowired
	private CouponDeliveryService couponDeliveryService;

	@RequestMapping("getActivityCoupon")
	@ResponseBody
	public List<Map<String, Object>> getActivityCoupon() {
		List<Map<String, Object>> activityCouponList = new ArrayList<Map<String, Object>>();
		List<Coupon> couponList = couponService.findDeliveryCoupon();
		Iterator<Coupon> iterator = couponList.iterator();
		while (iterator.hasNext()) {
			Coupon coupon = iterator.next();
			// Coupons whose commonType lacks the HUODONG flag are removed from the list the
			// service returned, through the iterator so the running loop stays valid.
			if (!CommonTypeUtil.checkSign(coupon.getCommonType(),
					CommonType.HUODONG)) {
				iterator.remove();
				continue;
			}
			List<CouponDelivery> couponDeliveryList = couponDeliveryService
					.findByCouponId(coupon.getId());
			// A coupon that passes the flag test but has no delivery records is left out. Each
			// included entry is a map with keys coupon and couponDelivery, in the service's order.
			if (CollectionUtils.isNotEmpty(couponDeliveryList)) {
				Map<String, Object> couponMap = new HashMap<String, Object>();
				couponMap.put("coupon", coupon);
				couponMap.put("couponDelivery", couponDeliveryList);
				activityCouponList.add(couponMap);
			}
		}
		return activityCouponList;

	}
}
