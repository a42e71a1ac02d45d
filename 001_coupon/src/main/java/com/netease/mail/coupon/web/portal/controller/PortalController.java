/*
 * Handles the portal's pages: the home page, navigation, help, a checked outbound redirect, a
 * business detail page and the member's coupon lists. Each handler builds a fresh ModelMap from
 * services and caches inherited from AbsController, then names a template. RequestHolder supplies
 * the per-request domain, uid and member. Bad input is signalled by throwing ServerException with
 * a code string.
 */
package com.netease.mail.coupon.web.portal.controller;

import com.netease.mail.coupon.constant.URLConst;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.coupon.UserCouponType;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.po.portal.Stats;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.user.User;
import com.netease.mail.coupon.utils.common.MD5Utils;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/")
public class PortalController extends AbsController {
    
    @RequestMapping(value = "main.do")
    public ModelAndView main() {
        ModelMap model = new ModelMap();
        // Every home-page section comes from the two inherited local caches, with one model key
        // per section.
        model.put("frontCategories", portalLocalCache.findFrontCategory());
        model.put("ads", portalLocalCache.findIndexBannerAd());
        model.put("selectedCoupons", rankLocalCache.findSelectedCoupon());
        model.put("newCoupons", rankLocalCache.findNewCoupon());
        model.put("lastCoupons", rankLocalCache.findLastCoupon());
        model.put("topCoupons", rankLocalCache.findTopCoupon());
        model.put("topZKCoupons", rankLocalCache.findTopDiscountCoupon());
        return new ModelAndView("main", model);
    }
    
    @RequestMapping(value = "nav.do")
    public ModelAndView nav() {
        ModelMap model = new ModelMap();
        return new ModelAndView("nav", model);
    }
    
    @RequestMapping(value = "url.do")
    public ModelAndView url(@RequestParam String url, 
            @RequestParam(required = false) Long bid,
            @RequestParam(value = "seed", defaultValue = "") String seed) throws ServerException {
        String domain = RequestHolder.getDomain();
        String prefix = "http://" + domain;
        if (url.startsWith(prefix) && (url.length() == prefix.length()
                || "/?#".indexOf(url.charAt(prefix.length())) >= 0)) {
            return new ModelAndView("redirect:" + url);
        }
        // Any other URL must carry a seed equal to MD5Utils.encode(url). Otherwise the user is
        // sent to the main page for the current uid instead of the requested target.
        if (!seed.equals(MD5Utils.encode(url))) {
            return new ModelAndView("redirect:" + URLConst.main(RequestHolder.getUid()));
        }
        // Without a business id, a verified URL is redirected to directly. With one, an
        // intermediate template named redirect is rendered, unless the business cannot be loaded.
        if (bid != null) {
            Business business = businessService.loadBusiness(bid);
            if (business == null) {
                return new ModelAndView("redirect:" + url);
            }
            ModelMap model = new ModelMap();
            model.put("url", url);
            model.put("business", business);
            // Status is added only for a non-empty uid, which then also needs
            // RequestHolder.getUser() to be non-null. Anonymous visitors get no status key.
            if (!StringUtils.isEmpty(RequestHolder.getUid())) {
                boolean hasCoupon = memberCouponService.hasCoupon(bid,
                        RequestHolder.getUser().getId());
                model.put("status", hasCoupon? "fetched":"available");
            }
            return new ModelAndView("redirect", model);
        } else {
            return new ModelAndView("redirect:" + url);
        }
    }

    @RequestMapping(value = "help.do")
    public ModelAndView help() {
        ModelMap model = new ModelMap();
        return new ModelAndView("help", model);
    }
    
    /**
     * 商家信息
     */
    @RequestMapping(value = "business/{id}.do")
    public ModelAndView business(@PathVariable long id,
            @RequestParam(value = "page", defaultValue = "1") int pageNo,
            @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
            @RequestParam(required = false) String enc) throws ServerException {
        ModelMap model = new ModelMap();
        // An unknown id aborts with INVALID_PARAMETER instead of rendering an empty business page.
        Business business = businessService.getBusinessWithAdjust(id);
        if (business == null) {
            throw new ServerException("INVALID_PARAMETER");
        }
        model.put("business", business);
        
        // Paging defaults to page 1 with 100 items per page. enc is passed through unchanged and
        // may be null.
        Page<CouponDetailVO> page = couponComService.findByBusinessId(id, pageNo, pageSize, enc);
        model.put("page", page);
        
        model.put("hotProducts", businessProductService.findByBusinessIdWithAdjust(id));
        return new ModelAndView("business", model);
    }
    
    /**
     * 我的优惠券
     */
    @RequestMapping(value = "myCoupon/{typeName}.do")
    public ModelAndView myCoupon(@PathVariable String typeName,
            @RequestParam(value = "page", defaultValue = "1") int pageNo,
            @RequestParam(value = "pageSize", defaultValue = "6") int pageSize) throws ServerException {
        UserCouponType type = UserCouponType.from(typeName);
        // RequestHolder.getUser() must return a member here, because its id and uid are read
        // without a check.
        Member user = RequestHolder.getUser();
        ModelMap model = new ModelMap();
        model.put("typeName", typeName);
        // Stats are loaded before the type is checked, so an unsupported typeName still performs
        // this lookup before failing.
        Stats stats = statsService.get(user.getId());
        model.put("user", new User(user.getUid(), stats));
        
        // Only the fetched-all and favourite types are served, each defaulting to page 1 of 6
        // items. Every other value returned by UserCouponType.from leads to the 404 below.
        if (type == UserCouponType.FETCHED_ALL) {
            Page<CouponDetailVO> page = couponComService.findMyFetchedCoupon(user.getId(), pageNo, pageSize);
            model.put("page", page);
        } else if(type == UserCouponType.FAVOURITE) {
            Page<CouponDetailVO> page = couponComService.findMyFavoriteCoupon(user.getId(), pageNo, pageSize);
            model.put("page", page);
        } else {
            throw new ServerException("404");
        }
        return new ModelAndView("mycoupon", model);
    }
}
