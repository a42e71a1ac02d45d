/*
 * Manages brands and searches a brand's items through remote clients. Brand add, remove and update
 * go through the brand service client and turn any failure into a RuntimeException carrying only
 * the message. Brand reads return null on failure. Item search makes two calls. A one-item query
 * first gets the total count. A second query then fetches the requested page, and each item is
 * given the available coupon count of the business whose site matches the item's site.
 */
package com.netease.mail.coupon.service.search.impl;

import com.netease.coupon.search.client.ISearchClient;
import com.netease.coupon.search.client.SearchResult;
import com.netease.coupon.search.proto.AggregateItemsWrap;
import com.netease.coupon.search.proto.BrandWrap;
import com.netease.coupon.search.proto.ItemWrap;
import com.netease.coupon.search.proto.TagSearchProto.Brand;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.vo.search.SearchItemWrap;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.client.BrandServiceClient;
import com.netease.mail.coupon.service.client.SearchClient;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.search.SearchBrandService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("searchBrandService")
public class SearchBrandServiceImpl implements SearchBrandService {
	private final static Logger log = Logger.getLogger(SearchBrandServiceImpl.class);

	@Autowired
	private BrandServiceClient brandServiceClient;
	
	@Autowired
	private SearchClient searchClient;
	
	@Autowired
	private CouponService couponService;
	
	@Autowired
	private BusinessService businessService;
	
	
	@Override
	public Long addBrand(Brand brand) {
		try {
			Long id = brandServiceClient.getClient().addBrand(brand);
			// A non-positive id counts as failure. The exception thrown here is caught by the
			// catch below, logged, and rethrown.
			if(id <= 0) {
				throw new RuntimeException("加入品牌错误!");
			}
			return id;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// Only the message is kept, so callers lose the original exception as cause.
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public void removeBrand(Long id) {
		try {
			brandServiceClient.getClient().removeBrand(id);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public void updateBrand(List<Brand> brandList) {
		try {
			brandServiceClient.getClient().updateBrand(brandList);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public List<BrandWrap> getBrandList(Integer secondLevelCatId) {
		try {
			return brandServiceClient.getClient().getBrandList(secondLevelCatId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		// Failure is logged and turned into null, so callers must tell a null result apart from an
		// empty list.
		return null;
	}

	@Override
	public List<BrandWrap> getBrandList(Integer firstLevelCatId, Integer brandNum) {
		try {
			return brandServiceClient.getClient().getBrandList(firstLevelCatId, brandNum);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public BrandWrap getBrand(Long id) {
		
		try {
			return brandServiceClient.getClient().getBrand(id);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Asks for start 0 and size 1 because only the total is needed from the result. Returns null
	 * when the search call fails.
	 */
	private Long searchByBrandId(Long brandId) {
		ISearchClient client = searchClient.getClient();
		SearchResult<List<AggregateItemsWrap>> result = null;
		try {
			result = client.searchByBrandId(brandId, 0, 1, false);
			return result.getTotal();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}
	
	
	@Override
	public Page<SearchItemWrap> searchByBrandId(Long brandId, PageCondition pagination){
		ISearchClient client = searchClient.getClient();
		if(pagination == null) {
			log.error("paginationis is null");
			return null;
		}
		List<SearchItemWrap> itemWrapList = new ArrayList<SearchItemWrap>();
		// The total is fetched before the page so the page condition can be built against it and
		// the returned Page can report it.
		Long count = searchByBrandId(brandId);
		// 取总数失败时, 与下面搜索失败一样返回null
		if (count == null) {
			return null;
		}
		// With a count of 0 the second search is skipped, and an empty page with total 0 is
		// returned.
		if (count > 0){
			// The condition map combines the requested pagination with the total count, and its
			// page start and size drive the paged query below.
			PageConditionMap<ItemWrap> conditionMap = new PageConditionMap<ItemWrap>(null, pagination, count);
			SearchResult<List<AggregateItemsWrap>> result;
			try {
				result = client.searchByBrandId(brandId, conditionMap.getPageCondition().getPageStart(), 
						conditionMap.getPageCondition().getSizePerpage(), false);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				return null;
			}
			List<AggregateItemsWrap> aggregateItems = result.getResult();
			// Each item inside each aggregate becomes one SearchItemWrap, so the list is flat and
			// keeps the search order.
			for (AggregateItemsWrap itemsProto: aggregateItems) {
				List<ItemWrap> protoList = itemsProto.getItemList();
				for (ItemWrap item : protoList) {
					SearchItemWrap searchItemWrap = new SearchItemWrap();
					// All businesses are loaded again for every item. The coupon count stays 0
					// unless some business's site equals the item's site, and the first such
					// business wins.
					List<Business> businessList = businessService.findAll();
					searchItemWrap.setCouponCount(0L);
					for (Business business : businessList) {
						if(business.getSite().equals(item.getSite())) {
							searchItemWrap.setCouponCount(couponService.loadAvailableCount(business.getId()));
							break;
						}
					}
					searchItemWrap.setItemWrap(item);
					itemWrapList.add(searchItemWrap);
				}
			}
		}
		return new Page<SearchItemWrap>(pagination.getPageIndex(), pagination.getSizePerpage(),
				count, itemWrapList);
	}

	@Override
	public Brand.Builder wrapToBrand(BrandWrap brandWrap){
		// Copies seven fields from the wrapper and returns the unbuilt builder, so the caller can
		// change it further before building.
		Brand.Builder brandBuilder = Brand.newBuilder();	
		brandBuilder.setCategoryId(brandWrap.getCategoryId());
		brandBuilder.setDescription(brandWrap.getDescription());
		brandBuilder.setId(brandWrap.getId());
		brandBuilder.setLogoUrl(brandWrap.getLogoUrl());
		brandBuilder.setName(brandWrap.getName());
		brandBuilder.setPosition(brandWrap.getPosition());
		brandBuilder.setRecommend(brandWrap.getRecommend());
		return brandBuilder;
	}
}
