/*
 * Looks up a single item, or searches for items similar to a title, through the search client,
 * then wraps each item with its business and that business's available coupons. Both come from the
 * portal local cache: the item's site maps to a business id, and that id as a string keys the
 * business map and the coupon map. getItem fails on an unmapped site, while searchSimilarItem
 * keeps such items with a null business and null coupons.
 */
package com.netease.mail.coupon.service.search.impl;

import com.netease.coupon.search.client.SearchResult;
import com.netease.coupon.search.proto.AggregateItemsWrap;
import com.netease.coupon.search.proto.ItemWrap;
import com.netease.coupon.search.proto.SearchProtos;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.meta.vo.search.CateProductMapVO;
import com.netease.mail.coupon.meta.vo.search.CateProductVO;
import com.netease.mail.coupon.service.client.SearchClient;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.search.SearchItemService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("searchItemService")
public class SearchItemServiceImpl implements SearchItemService{
	private static final Logger log = Logger
	.getLogger(SearchItemServiceImpl.class);
	@Autowired
	private SearchClient searchClient;
	
	@Autowired
	private PortalLocalCache portalLocalCache;
	
	
	/**
	 * Fetches the item by the two halves of its md5. Any failure is logged and rethrown as a new
	 * RuntimeException that carries only the message, so callers lose the original exception type
	 * and cause.
	 */
	public CateProductVO getItem(long md5High, long md5Low) {
		try {
			ItemWrap itemWrap = searchClient.getClient().getItem(md5High, md5Low);
			// The site map is keyed by the item's site string, while the business map below is
			// keyed by the business id converted to a string.
			Long businessId = portalLocalCache.getPlatform().getBusinessSiteMap().get(itemWrap.getSite());
			if (businessId == null)
				throw new RuntimeException("不存在该商品");
			BusinessVO bvo = portalLocalCache.getPlatform().getBusinessMap().get(businessId.toString());
			// Resolves the site to a business id again inside getRelatedCoupon; the null check
			// above means that lookup finds an id here.
			List<CouponVO> coupons = this.getRelatedCoupon(itemWrap.getSite());
			return new CateProductVO(itemWrap, bvo, coupons);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
	}

	public CateProductMapVO searchSimilarItem(String title, long md5High,
			long md5Low, int categoryId, int start, int limit) {
		SearchProtos.QueryParam.Builder paramBuilder = SearchProtos.QueryParam.newBuilder();
    	
    	//set QueryParam value
    	paramBuilder.setQueryStr(title);
        // Sends the title, paging window, category and md5 halves together in one QueryParam.
        paramBuilder.setSimilarQuery(true);
        paramBuilder.setStart(start);
        paramBuilder.setLimit(limit);
   	 	paramBuilder.setCategoryId(categoryId);
   	 	paramBuilder.setMd5High(md5High);
   	 	paramBuilder.setMd5Low(md5Low);
   	 	
   		try {
   			SearchResult<List<AggregateItemsWrap>> result = searchClient.getClient().searchItems(paramBuilder.build());
   			List<AggregateItemsWrap> aggregateItems = result.getResult();   			
   			List<CateProductVO> cateProductList = new ArrayList<CateProductVO>();
   			// Flattens the aggregated groups into one list, keeping group order and item order
   			// within each group.
   			for (AggregateItemsWrap itemsProto : aggregateItems) {
   				List<ItemWrap> protoList = itemsProto.getItemList();
   					for(ItemWrap protoMessage : protoList){

   						//set couponList
   						List<CouponVO> coupons = this.getRelatedCoupon(protoMessage.getSite());

   						//set business			
   						Long businessId = portalLocalCache.getPlatform().getBusinessSiteMap().get(protoMessage.getSite());
   						BusinessVO bvo = null;
   						// An unmapped site leaves the business null instead of failing the whole
   						// search.
   						if (businessId != null)
   							bvo = portalLocalCache.getPlatform().getBusinessMap().get(businessId.toString());
   						CateProductVO cateProductVO = new CateProductVO(protoMessage, bvo, coupons);						

   						cateProductList.add(cateProductVO);
   					}

   			}			
   			CateProductMapVO cateProductMapVO = new CateProductMapVO();
   			cateProductMapVO.setCateProductVOList(cateProductList);
   			// The total comes from the search result, so it can differ from the size of the
   			// flattened list on this page.
   			cateProductMapVO.setProductTotal(result.getTotal());
   			return cateProductMapVO;
   		} catch (Exception e) {
   			// Any failure yields null rather than an exception, so callers must check for null.
   			e.printStackTrace();
   			return null;
   		} 
        
	}
	/**
	 * Returns null, after logging, when the site has no business id.
	 */
	private List<CouponVO> getRelatedCoupon(String site) {
		Map<String, Long> siteMap = portalLocalCache.getPlatform().getBusinessSiteMap();
		Long businessId = siteMap.get(site);
		if (businessId!=null)
			return this.getRelatedCoupon(businessId);
		else{
			log.error("++++++getRelatedCoupon error site:" + site);
			return null;
		}
	}

	/**
	 * Sorts the list held by the cache in place, so every later reader of that cached list sees
	 * the new order.
	 */
	private List<CouponVO> getRelatedCoupon(Long businessId) {
		Map<String, List<CouponVO>> couponVOMap =  portalLocalCache.getPlatform().getAvailCoupons();
		List<CouponVO> couponList = couponVOMap.get(businessId.toString());
		if (couponList != null)
			Collections.sort(couponList, new Comparator<CouponVO>() {
				
				public int compare(CouponVO o1, CouponVO o2) {
					// Orders coupons by expiration time, latest first: with expirations 100 and
					// 200, 100 - 200 < 0 returns 1, so the coupon expiring at 200 sorts ahead.
					if (o1.getExpirationTime() - o2.getExpirationTime()<0)
						return 1;
					else if (o1.getExpirationTime() == o2.getExpirationTime())
						return 0;
					else 
						return -1;
				}
			});
		
		return couponList;
	}

}
