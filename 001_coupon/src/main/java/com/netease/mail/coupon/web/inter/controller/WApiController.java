/*
 * Returns coupons for one merchant site, optionally with the selected coupon list. Selected
 * coupons come from RankLocalCache. The site's coupons come from CouponService after
 * PortalLocalCache maps the site name to a business id. Both lists pass through
 * getCouponInterfaceVOList, which drops exhausted coupons unless exhaust is set and tags each one
 * with from.
 */
package com.netease.mail.coupon.web.inter.controller;

import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponInterfaceVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.localcache.RankLocalCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("w")
public class WApiController {
	
	@Autowired
	private RankLocalCache rankLocalCache;
	
	@Autowired
	private PortalLocalCache portalLocalCache;
	
	@Autowired
	private CouponService couponService;
	
	@Autowired
	private BusinessService businessService;
	
	/**
	 * 邮箱频道返回优惠券的接口
	 * @param site 商家名称
	 * @param selected 是否需要返回精选优惠，默认不需要
	 * @param exhaust 是否返回耗尽的优惠券，默认不需要
	 * @param from 频道标识
	 */
	@RequestMapping("coupon.do")
	@ResponseBody
	public Object getCoupons(@RequestParam("site") String site,
			@RequestParam(value="selected", required=false) boolean selected,
			@RequestParam(value="exhaust", required=false, defaultValue="false") boolean exhaust,
			@RequestParam(value="from", required=false) String from) {
		
		Map<String,Object> result = new HashMap<String, Object>();
		if ( selected ) { //如果需要返回精选优惠
			List<CouponInterfaceVO> slist = getCouponInterfaceVOList(rankLocalCache.findSelectedCoupon(),from,exhaust);
			result.put("selected", slist);
		}
		
		Map<String,Long> siteMap = portalLocalCache.getPlatform().getBusinessSiteMap(); //所有商家名称映射
		// The map has key selected only when selected is true and key business only when the site
		// is known, so an unknown site without selected yields an empty map.
		Long bid = siteMap.get(site);
		if (bid == null) //如果没有获取到商家名称，那么直接返回精选以及空
			return result;

		Business business = businessService.loadBusiness(bid);
		List<Coupon> coupons = couponService.findByBusinessId(bid); //根据商家id获取该商家所有优惠
		List<CouponVO> blist = new ArrayList<CouponVO>(); //初始化获取到的商家优惠queue
		// A coupon is kept only if it is valid, not expired and not isUtilExpired; every kept
		// coupon shares the one Business loaded above.
		for (Coupon coupon : coupons) {
			if (coupon.isValid() && !coupon.isExpired() && !coupon.isUtilExpired())
				blist.add(new CouponVO(coupon,business));
		}
		
		List<CouponInterfaceVO> iVoList = getCouponInterfaceVOList(blist,from,exhaust); //获取返回前端的数据对象
		
		//按照fetchCount进行从大至小排序
		Collections.sort(iVoList, new Comparator<CouponInterfaceVO>() {
			@Override
			public int compare(CouponInterfaceVO o1, CouponInterfaceVO o2) {
				// Sorts by fetch count, highest first: for counts 10 and 3, compare returns 3 - 10
				// = -7, so the 10 sorts first.
				return o2.getFetchCount()-o1.getFetchCount();
			}
		});
		
		result.put("business", iVoList);
		return result;
	}
	
	/**
	 * Filters and wraps in input order. With exhaust false, a coupon whose available count is 0 is
	 * skipped; with exhaust true, every coupon is kept.
	 */
	private List<CouponInterfaceVO> getCouponInterfaceVOList(List<CouponVO> list, String from, boolean exhaust) {
		List<CouponInterfaceVO> result = new ArrayList<CouponInterfaceVO>();
		for (CouponVO couponVO : list) {
			if ( !exhaust && couponVO.getAvailableCount()==0 ) //不需要耗尽的优惠券，并且该优惠已经耗尽
				continue;
			result.add(new CouponInterfaceVO(couponVO,from));
		}
		return result;
	}
}
