/*
 * Serves the "mail.do" page by putting the web mail tag list from the inherited portal cache into
 * the model and rendering the promotion view. It also defines a simple bean that pairs one coupon
 * with one mail tag promotion.
 */
package com.netease.mail.coupon.web.promotion.controller;

import com.netease.mail.coupon.meta.vo.config.MailTagPromotionVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.web.portal.controller.AbsController;

import java.text.ParseException;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/")
public class PromotionController extends AbsController{
	
	
	
	@RequestMapping("mail.do")
	public String mail(Model model) throws ParseException{
		
		// The key is spelled "mailTagPromtionList", and the template must read exactly that name.
		model.addAttribute("mailTagPromtionList", portalLocalCache.getWebMailTagList());
		return "ext/campaign/js5promotion";
	}
	
	
	/**
	 * Neither field is set in this file, so both stay null until the setters are called.
	 */
	public static class MailTagPromtion{

		private CouponVO coupon;
		private MailTagPromotionVO mailTagPromotion;
		
		public CouponVO getCoupon() {
			return coupon;
		}
		public void setCoupon(CouponVO coupon) {
			this.coupon = coupon;
		}
		public MailTagPromotionVO getMailTagPromotion() {
			return mailTagPromotion;
		}
		public void setMailTagPromotion(MailTagPromotionVO mailTagPromotion) {
			this.mailTagPromotion = mailTagPromotion;
		}
		
		
	}
	
}
