/*
 * Wraps three remote clients behind one Spring service: tag and category reads and writes go to
 * the tag service, item ranking, category moves and image links go to the background service, and
 * item searches go to the search client. Each remote call first obtains a client from its wrapper.
 * Reads log any failure and return null, while writes rethrow it as a RuntimeException. The three
 * paged searches share one sequence: a one-item count query, then a page fetch only when the total
 * is positive. Each returned item is then given the coupon count of the Business with the same
 * site and its site's hit count, and the result comes back as a map holding a Page plus seller
 * statistics.
 */
package com.netease.mail.coupon.service.search.impl;

import com.netease.coupon.search.client.IBackgroundServiceClient;
import com.netease.coupon.search.client.ISearchClient;
import com.netease.coupon.search.client.ITagServiceClient;
import com.netease.coupon.search.client.SearchResult;
import com.netease.coupon.search.proto.AggregateItemsWrap;
import com.netease.coupon.search.proto.CategoryWrap;
import com.netease.coupon.search.proto.ItemWrap;
import com.netease.coupon.search.proto.SellerStatInfoWrap;
import com.netease.coupon.search.proto.TagSearchProto;
import com.netease.coupon.search.proto.TagWrap;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.vo.search.SearchItemWrap;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.client.BackgroundServiceClient;
import com.netease.mail.coupon.service.client.SearchClient;
import com.netease.mail.coupon.service.client.TagServiceClient;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.search.SearchCategoryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("searchCategoryService")
public class SearchCategoryServiceImpl implements SearchCategoryService {
	private static final Logger log = Logger
			.getLogger(SearchCategoryServiceImpl.class);
	
	@Autowired
	private TagServiceClient tagServiceClient;
	
	@Autowired
	private SearchClient searchClient;
	
	@Autowired
	private BackgroundServiceClient backgroundServiceClient;
	
	@Autowired
	private CouponService couponService;
	
	@Autowired
	private BusinessService businessService;
	
	/**
	 * Any exception from the tag service is logged and reported as null instead of being thrown;
	 * the recursive flag is passed through unchanged.
	 */
	public CategoryWrap getCategory(int categoryId, boolean recursive) {
		ITagServiceClient client = tagServiceClient.getClient();
		try {
			CategoryWrap categoryWrap = client.getCategory(categoryId, recursive);
			log.info("[SearchCategoryServiceImpl ITagServiceClient]categoryId:" + categoryId + ",recursive:" + recursive);
			return categoryWrap;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Writes differ from reads: a failure is logged with its stack trace, then rethrown as a
	 * RuntimeException that carries only the message, so callers see neither the original
	 * exception type nor its cause.
	 */
	public void addTag(TagSearchProto.Tag tag) {
       ITagServiceClient client = tagServiceClient.getClient();
		
		try {
			client.addTag(tag);
			log.info("[SearchCategoryServiceImpl addTag]tag:" + tag);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
	}
	public void removeTag(long id) {
        ITagServiceClient client = tagServiceClient.getClient();
		
		try {
			client.removeTag(id);
			log.info("[SearchCategoryServiceImpl removeTag]tagId:" + id);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
	}
	/**
	 * The whole list goes to the tag service in one call, so a failure is reported once for the
	 * batch rather than per tag.
	 */
	public void updateTag(List<TagSearchProto.Tag> tagList) {
        ITagServiceClient client = tagServiceClient.getClient();
		
		try {
			client.updateTag(tagList);
			log.info("[SearchCategoryServiceImpl updateTag]tagList:" + tagList);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
	}
	/**
	 * Returns null on failure, so callers must treat null as "lookup failed" before iterating.
	 */
	public List<TagWrap> getTagByCategoryId(int categoryId) {
        ITagServiceClient client = tagServiceClient.getClient();
		
		try {
			List<TagWrap> tagList = client.getTagByCategoryId(categoryId);
			log.info("[SearchCategoryServiceImpl getTagByCategoryId]categoryId:" + categoryId);
		    return tagList;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * As with the other reads, a remote failure becomes a null return after logging.
	 */
	public TagWrap getTagByTagId(long tagId){
		ITagServiceClient client = tagServiceClient.getClient();
		
		try {
			TagWrap tag = client.getTagByTagId(tagId);
			log.info("[SearchCategoryServiceImpl getTagByTagId]tagId:" + tagId);
			return tag;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Returns null when pagination is null, when the count query fails, or when the page query
	 * fails. When the total is 0 the map holds only "page", with an empty list, and lacks the
	 * "sellerCount" and "hasCouponSellerCount" keys that a non-empty result adds.
	 */
	public Map<String, Object> searchItemsByTagCategoryId(Integer categoryId, PageCondition pagination) {
		
		ISearchClient client = searchClient.getClient();
		if (pagination == null) {
			log.error("paginationis is null");
			return null;
		}		
		List<SearchItemWrap> itemWrapList = new ArrayList<SearchItemWrap>();
		Long count = searchItemsByTagCategoryIdCount(categoryId);
		if (count == null) {
			return null;
		}
		Map<String,Object> map = new HashMap<String,Object>();
		if (count > 0){
		// The start offset and page size sent to the search client are read from the condition
		// held by this map, which is built with the total count, not taken straight from
		// pagination.
		PageConditionMap<ItemWrap> conditionMap = new PageConditionMap<ItemWrap>(null, pagination, count);
		SearchResult<List<AggregateItemsWrap>> result;
		try {
			
			// Uses a minimum score of 0 and true for the last flag, while the count query for the
			// same category passes false.
			result = client.searchItemsByCategoryId(categoryId, 0, conditionMap.getPageCondition().getPageStart().intValue(), 
					conditionMap.getPageCondition().getSizePerpage().intValue(), true);
			log.info("[SearchCategoryServiceImpl searchItemsByTagCategoryId]categoryId:" + categoryId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
		
		List<AggregateItemsWrap> aggregateItems = result.getResult();	
		List<SellerStatInfoWrap> sellerStatInfoList = result.getSellerStatInfoList();
		// Counts items, not distinct sellers: it grows once for each item whose site matches some
		// Business, even when that Business has no available coupons. Example: two items from one
		// matched site add 2.
		int hasCouponSellerCount = 0;
		for (AggregateItemsWrap itemsProto : aggregateItems) {
			List<ItemWrap> protoList = itemsProto.getItemList();
				for(ItemWrap protoMessage : protoList){					
					SearchItemWrap searchItemWrap = new SearchItemWrap();
					// The business list is looked up again for each item. The first Business whose
					// site equals the item's site supplies the coupon count, and items with no
					// match keep 0.
					List<Business> businessList = businessService.findAll();
					searchItemWrap.setCouponCount(0l);
					for(Business business: businessList){
						if(business.getSite().equals(protoMessage.getSite())){
							searchItemWrap.setCouponCount(couponService.loadAvailableCount(business.getId()));
							hasCouponSellerCount++;
							break;
						}
					}
					searchItemWrap.setItemWrap(protoMessage);	
					// The per-site product count comes from the seller statistics returned with
					// this page, through the linear lookup in getProductCountBySite.
					searchItemWrap.setPerSellerProductCount(getProductCountBySite(sellerStatInfoList, protoMessage.getSite())); 
					itemWrapList.add(searchItemWrap);
				}
		}			
		// Holds the number of seller statistics entries in this page's result, not a count derived
		// from the items.
		map.put("sellerCount", sellerStatInfoList.size());
		map.put("hasCouponSellerCount", hasCouponSellerCount);		
		}
		// The Page takes its index and size from the caller's pagination and its total from the
		// count query, so it reports the full total even though the list holds only one page.
		Page<SearchItemWrap> searchpage = new Page<SearchItemWrap>(pagination.getPageIndex(),
			pagination.getSizePerpage(), count, itemWrapList);
		map.put("page", searchpage);
		return map;
	}
	/**
	 * Asks for one item starting at offset 0 and uses only the reported total. A null return,
	 * caused by any exception, makes the paged search return null as well.
	 */
	private Long searchItemsByTagCategoryIdCount(Integer categoryId) {
		ISearchClient client = searchClient.getClient();
			SearchResult<List<AggregateItemsWrap>> result;
			try {
				result = client.searchItemsByCategoryId(categoryId, 0, 0, 
						1, false);
				log.info("[SearchCategoryServiceImpl searchItemsByTagCategoryIdCount]categoryId:" + categoryId);
				return result.getTotal();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				return null;
			}
	}
	/**
	 * Same one-item count probe as for categories, keyed by tag id. It is public, so it can also
	 * be called without a page fetch.
	 */
	public Long searchItemsByTagIdCount(Long tagId){
		ISearchClient client = searchClient.getClient();
		
		SearchResult<List<AggregateItemsWrap>> result;
		try {
			result = client.searchItemsByTagId(tagId,0, 1, false);
			log.info("[SearchCategoryServiceImpl searchItemsByTagIdCount]tagIdList:" + tagId);
			return result.getTotal();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

			
	/**
	 * Follows the same count-then-page sequence and result map as the category search. The tag
	 * query has no score argument, and the map again lacks the seller keys when the total is 0.
	 */
	public Map<String,Object> searchItemsByTagId(Long tagId, PageCondition pagination){
		
		ISearchClient client = searchClient.getClient();
		if (pagination == null) {
			log.error("paginationis is null");
			return null;
		}
		Long count = searchItemsByTagIdCount(tagId);
		if (count == null) {
			return null;
		}
		List<SearchItemWrap> itemWrapList = new ArrayList<SearchItemWrap>();	
		Map<String,Object> map = new HashMap<String, Object>();
		if (count > 0){
		PageConditionMap<ItemWrap> conditionMap = new PageConditionMap<ItemWrap>(null, pagination, count);
		SearchResult<List<AggregateItemsWrap>> result;
		try {
			
			result = client.searchItemsByTagId(tagId, conditionMap.getPageCondition().getPageStart().intValue(), 
				conditionMap.getPageCondition().getSizePerpage().intValue(), true);
			log.info("[SearchCategoryServiceImpl searchItemsByTagId]tagIdList:" + tagId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
		
		List<SellerStatInfoWrap> sellerStatInfoList = result.getSellerStatInfoList();			
		List<AggregateItemsWrap> aggregateItems = result.getResult();		
		int hasCouponSellerCount = 0;
		for (AggregateItemsWrap itemsProto : aggregateItems) {
			List<ItemWrap> protoList = itemsProto.getItemList();
				for(ItemWrap protoMessage : protoList){
					
					SearchItemWrap searchItemWrap = new SearchItemWrap();
					List<Business> businessList = businessService.findAll();
					searchItemWrap.setCouponCount(0l);
					for(Business business: businessList){
						if(business.getSite().equals(protoMessage.getSite())){
							searchItemWrap.setCouponCount(couponService.loadAvailableCount(business.getId()));
							hasCouponSellerCount++;
							break;
						}
					}					
					
					searchItemWrap.setItemWrap(protoMessage);
					searchItemWrap.setPerSellerProductCount(getProductCountBySite(sellerStatInfoList, protoMessage.getSite()));					
					itemWrapList.add(searchItemWrap);
				}
		}		
		map.put("sellerCount", sellerStatInfoList.size());
		map.put("hasCouponSellerCount", hasCouponSellerCount);
		}
		Page<SearchItemWrap> searchpage = new Page<SearchItemWrap>(pagination.getPageIndex(),
				pagination.getSizePerpage(), count, itemWrapList);		
		map.put("page", searchpage);
		return map;
		
	}
	/**
	 * Failures are not logged here; the original exception is dropped and replaced by a
	 * RuntimeException with a fixed message.
	 */
	public void promoteItemOrder(List<Long> itemIds, Integer score){
		
		IBackgroundServiceClient client = backgroundServiceClient.getClient();
		try {
			client.promoteItemOrder(itemIds, score);
			log.info("[SearchCategoryServiceImpl promoteItemOrder]itemIds:" + itemIds + ",score:" + score);
		} catch (Exception e) {
			throw new RuntimeException("置顶商品失败");
		}
	
	}
	/**
	 * The single product id is wrapped in a one-element list because the background client moves
	 * items in batches. As in promoteItemOrder, a failure loses the original exception.
	 */
	public void updateProductCate(Long productId, Integer score, Integer categoryId){
		
		IBackgroundServiceClient client = backgroundServiceClient.getClient();
		try {
			List<Long>idlist = new ArrayList<Long>();
			idlist.add(productId);
			client.changeItemsCategory(idlist, score, categoryId);
			
			log.info("[SearchCategoryServiceImpl updateProductCate]productId:" + productId + ",score:" + score + ",categoryId:" + categoryId );
		} catch (Exception e) {
			throw new RuntimeException("更新商品失败");
		}
		
	}
	/**
	 * Any failure is logged and rethrown with the original message.
	 */
	public void updateCategoryPicUrl(int categoryId, String picUrl){
        ITagServiceClient client = tagServiceClient.getClient();
		
		try {
			client.updateCategoryPicUrl(categoryId, picUrl);
			log.info("[SearchCategoryServiceImpl updateCategoryPicUrl]categoryId:" + categoryId + ",picUrl:" + picUrl);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
		
	}

	/**
	 * Unlike the tag-category search, this passes the caller's minScore to both the count and the
	 * page query and sends false as the last flag of the page query.
	 */
	public Map<String, Object> searchItemsByFirstLevelCategoryId(
			Integer categoryId, Integer minScore,
			PageCondition pagination) {
		
		ISearchClient client = searchClient.getClient();
		if (pagination == null) {
			log.error("paginationis is null");
			return null;
		}		
		List<SearchItemWrap> itemWrapList = new ArrayList<SearchItemWrap>();
		Long count = searchItemsByFirstCategoryIdCount(categoryId, minScore);
		if (count == null) {
			return null;
		}
		Map<String,Object> map = new HashMap<String,Object>();
		if (count > 0){
		PageConditionMap<ItemWrap> conditionMap = new PageConditionMap<ItemWrap>(null, pagination, count);
		SearchResult<List<AggregateItemsWrap>> result;
		try {
			
			result = client.searchItemsByCategoryId(categoryId, minScore, conditionMap.getPageCondition().getPageStart().intValue(), 
					conditionMap.getPageCondition().getSizePerpage().intValue(), false);
			log.info("[SearchCategoryServiceImpl searchItemsByFirstLevelCategoryId]categoryId:" + categoryId + ",minScore:" + minScore);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
		
		List<SellerStatInfoWrap> sellerStatInfoList = result.getSellerStatInfoList();
		List<AggregateItemsWrap> aggregateItems = result.getResult();		
		int hasCouponSellerCount = 0;
		for (AggregateItemsWrap itemsProto : aggregateItems) {
			List<ItemWrap> protoList = itemsProto.getItemList();
				for(ItemWrap protoMessage : protoList){
					
					SearchItemWrap searchItemWrap = new SearchItemWrap();	
					List<Business> businessList = businessService.findAll();
					searchItemWrap.setCouponCount(0l);
					for(Business business: businessList){
						if(business.getSite().equals(protoMessage.getSite())){
							searchItemWrap.setCouponCount(couponService.loadAvailableCount(business.getId()));
							// The per-site count set here only for matched items is overwritten
							// below by the same lookup, which runs for every item.
							searchItemWrap.setPerSellerProductCount(getProductCountBySite(sellerStatInfoList, protoMessage.getSite())); 
							hasCouponSellerCount++;
							break;
						}
					}
					searchItemWrap.setItemWrap(protoMessage);
					
					// Applies to every item, matched or not, so each item carries its site's hit
					// count whether or not a Business matched it.
					searchItemWrap.setPerSellerProductCount(getProductCountBySite(sellerStatInfoList, protoMessage.getSite()));
					itemWrapList.add(searchItemWrap);
				}
		}
		map.put("sellerCount", sellerStatInfoList.size());
		map.put("hasCouponSellerCount", hasCouponSellerCount);
		
		}
		Page<SearchItemWrap> searchpage = new Page<SearchItemWrap>(pagination.getPageIndex(),
				pagination.getSizePerpage(), count, itemWrapList);
		map.put("page", searchpage);
		return map;
	}
	/**
	 * The minScore filter must match the one used by the page query, or the Page total would
	 * disagree with the items actually fetched.
	 */
	private Long searchItemsByFirstCategoryIdCount(Integer categoryId, Integer minScore) {
		ISearchClient client = searchClient.getClient();
		SearchResult<List<AggregateItemsWrap>> result;
			try {
				result = client.searchItemsByCategoryId(categoryId, minScore, 0, 
						1, false);
				log.info("[SearchCategoryServiceImpl searchItemsByFirstCategoryIdCount]categoryId:" + categoryId + ",minScore:" + minScore);
				return result.getTotal();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				return null;
			}
	}

	/**
	 * Count-only probe by brand: offset 0, size 1, flag false, returning the total or null on
	 * failure.
	 */
	public Long searchItemsByBrandIdCount(Long brandId) {
		ISearchClient client = searchClient.getClient();
			SearchResult<List<AggregateItemsWrap>> result;
			try {
				result = client.searchByBrandId(brandId, 0, 1, false);
				log.info("[SearchCategoryServiceImpl searchItemsByBrandIdCount]brandId:" + brandId);
				return result.getTotal();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				return null;
			}
	}

	/**
	 * Copies seven fields from the wrapper into a fresh builder and returns it unbuilt, so the
	 * caller can still change fields before calling build().
	 */
	public TagSearchProto.Tag.Builder wrapToTag(TagWrap tagWrap) {
			TagSearchProto.Tag.Builder tagBuilder = TagSearchProto.Tag.newBuilder();
			tagBuilder.setCategoryId(tagWrap.getCategoryId());
			tagBuilder.setHotValue(tagWrap.getHotValue());
			tagBuilder.setParentTagId(tagWrap.getParentTagId());
			tagBuilder.setPosition(tagWrap.getPosition());
			tagBuilder.setTagDesc(tagWrap.getTagDesc());
			tagBuilder.setTagName(tagWrap.getTagName());
			tagBuilder.setTagId(tagWrap.getTagId());
			return tagBuilder;
	}
		
	/**
	 * Returns the link string that the background service reports after the update. Failures are
	 * logged and rethrown.
	 */
	public String updateItemCompressImageLink(Long id, String compressImageLink) {
		IBackgroundServiceClient client = backgroundServiceClient.getClient();
		try {
			String link = client.updateItemCompressImageLink(id, compressImageLink);
			log.info("[SearchCategoryServiceImpl updateItemCompressImageLink]id:" + id + ",compressImageLink:" + compressImageLink);
			return link;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
	}
	/**
	 * Scans the stats in order and returns the hit count of the first entry whose site equals the
	 * given site, narrowed from long to int. It returns 0 when nothing matches or the list is
	 * empty. Example: stats [(a,5),(b,3)] give 3 for site b and 0 for site c.
	 */
	private int getProductCountBySite(List<SellerStatInfoWrap> sellerStatInfoList, String site){
		for (SellerStatInfoWrap sellerStatInfo: sellerStatInfoList){
			if (sellerStatInfo.getSite().equals(site))
				return (int)sellerStatInfo.getHitCount();
		}
		return 0;
		
	}
	/**
	 * Forwards the navigation flag to the tag service. Any failure is logged and rethrown as a
	 * RuntimeException with the same message.
	 */
	public void updateCategoryNavigation(Integer categoryId, boolean navigation) {
        ITagServiceClient client = tagServiceClient.getClient();
		
		try {
			client.updateCategoryNavigation(categoryId, navigation);
			log.info("[SearchCategoryServiceImpl updateCategoryNavigation]categoryId:" + categoryId + ",navigation:" + navigation);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
		
	}
}
