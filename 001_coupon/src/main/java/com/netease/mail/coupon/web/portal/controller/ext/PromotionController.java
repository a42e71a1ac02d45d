/*
 * Builds the model for the promotion mail page from three coupon lists and the current promotion,
 * all taken from inherited cache fields, and renders it with a single view.
 */
package com.netease.mail.coupon.web.portal.controller.ext;

import com.netease.mail.coupon.web.portal.controller.AbsController;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("promotion")
public class PromotionController extends AbsController{
	

	@RequestMapping("mail.do")
	public ModelAndView mail(){
		// No request parameter feeds this method, so every call gets the same lists for as long as
		// the caches hold them.
		ModelMap map = new ModelMap();
		map.put("selectedCoupons", rankLocalCache.findSelectedCoupon());
		map.put("newCoupons", rankLocalCache.findNewCoupon());
		map.put("topCoupons", rankLocalCache.findTopCoupon());
		map.put("promotion", portalLocalCache.getPromotion());
		return new ModelAndView("ext/campaign/js4promotion",map);
	}
	
	
}
