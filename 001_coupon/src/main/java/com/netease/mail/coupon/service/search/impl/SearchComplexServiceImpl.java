/*
 * Serves the portal's product search and browse pages. It builds search-engine queries, turns the
 * engine's item hits into view objects joined with business and available-coupon data, and
 * supplies category, tag and brand listings. Reference data is fetched from the remote tag and
 * brand services on first use and stored in memcached under fixed keys until clearSearchCache
 * deletes them; this covers the category tree and its flattened list, all tags, all brands, the
 * sites of businesses with coupons, the navigation catalog and the first-level hot tags. Most
 * search methods follow one path: fill a QueryParam builder, run searchItems, map each item's site
 * to a business through the portal cache, then reuse the same builder for a second, cached
 * statistics query that yields seller, category and brand facets. That statistics step rewrites
 * the builder, so it must run after the main search.
 */
package com.netease.mail.coupon.service.search.impl;

import com.netease.coupon.search.client.SearchResult;
import com.netease.coupon.search.proto.AggregateItemsWrap;
import com.netease.coupon.search.proto.BrandStatInfoWrap;
import com.netease.coupon.search.proto.BrandWrap;
import com.netease.coupon.search.proto.CategoryStatInfoWrap;
import com.netease.coupon.search.proto.CategoryWrap;
import com.netease.coupon.search.proto.ItemWrap;
import com.netease.coupon.search.proto.SearchProtos.QueryParam;
import com.netease.coupon.search.proto.SearchProtos.QueryParam.Builder;
import com.netease.coupon.search.proto.SellerStatInfoWrap;
import com.netease.coupon.search.proto.TagWrap;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.enums.sys.CommonImageType;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.sys.CommonImage;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.meta.vo.search.BrandWrapVO;
import com.netease.mail.coupon.meta.vo.search.CateProductMapVO;
import com.netease.mail.coupon.meta.vo.search.CateProductVO;
import com.netease.mail.coupon.meta.vo.search.CategoryWrapVO;
import com.netease.mail.coupon.meta.vo.search.CatelogVO;
import com.netease.mail.coupon.meta.vo.search.TagWrapVO;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.client.BrandServiceClient;
import com.netease.mail.coupon.service.client.SearchClient;
import com.netease.mail.coupon.service.client.TagServiceClient;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.localcache.SearchLocalCache;
import com.netease.mail.coupon.service.search.SearchComplexService;
import com.netease.mail.coupon.service.sys.CommonImageService;
import com.netease.mail.coupon.utils.common.LRUCache;
import com.netease.mail.coupon.utils.common.RandomUtils;
import com.netease.mail.coupon.utils.encrypt.Md5Util;
import com.netease.om.Monitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import net.spy.memcached.MemcachedClient;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton, so the LRU statistics cache below is shared by all concurrent requests in this
 * JVM. The memcached entries are shared by every process that uses the same cache servers.
 */
@Service("searchComplexService")
public class SearchComplexServiceImpl implements SearchComplexService {
    private static final Logger log = Logger.getLogger(SearchComplexServiceImpl.class);
    @Autowired
    private MemcachedClient objectCacheClient;
    @Autowired
    private SearchClient searchClient;
    @Autowired
    private TagServiceClient tagServiceClient;
    @Autowired
    private PortalLocalCache portalLocalCache;
    @Autowired
    private BusinessService businessService;
    @Autowired
    private BrandServiceClient brandServiceClient;
    @Autowired
    private SearchLocalCache searchLocalCache;
    @Autowired
    private CouponAdjustService couponAdjustService;
    @Autowired
    private CommonImageService commonImageService;
    /**
     * Memcached keys for the reference data this class builds lazily. A get that returns null
     * triggers a rebuild and a set, and within this class only clearSearchCache deletes these
     * keys.
     */
    private static final String SEARCH_COMPLEX_ALL_CATEGORY = "SEARCH_COMPLEX_ALL_CATEGORY";
    private static final String SEARCH_COMPLEX_CATEGORY_WRAP = "SEARCH_COMPLEX_CATEGORY_WRAP";
    private static final String SEARCH_COMPLEX_ALL_TAG = "SEARCH_COMPLEX_ALL_TAG";
    private static final String SEARCH_COMPLEX_ALL_BRAND = "SEARCH_COMPLEX_ALL_BRAND";
    private static final String HAS_COUPON_BUSINESS_SITES = "HAS_COUPON_BUSINESS_SITES";
    private static final String FIRST_CAT_HOT_TAG_LIST = "FIRST_CAT_HOT_TAG_LIST";
    private static final String CATELOG_MAP = "CATELOG_MAP";
    /**
     * Per-JVM cache of facet statistics, keyed by the MD5 of the reduced query built in
     * getStatInfoWrap and holding at most 1000 entries. clearSearchCache does not reach it, so
     * facets stay until they are evicted.
     */
    private final LRUCache<String,StatInfoWrap> statInfoWrapCache = new LRUCache<String, StatInfoWrap>(1000);
    /**
     * Receives failure counts under keys such as Fail#searchByBrandId, incremented in the catch
     * blocks around remote calls.
     */
    @Autowired
    private Monitor moniter;

    /**
     * Warms the memcached entries at startup. Brands load first, and building each brand also
     * reads the flattened category list, so that list may already be cached when
     * getAllCategoryList runs. Any failure is only logged, so the bean still starts and the next
     * caller retries the load lazily.
     */
    @Override
    @PostConstruct
    public void init(){
        try {
            this.getAllBrandList();
            this.getAllCategory();
            this.getAllCategoryList();
            this.getAllTagList();
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
    }

    /**
     * Browses a category through the engine's dedicated category call rather than a QueryParam, so
     * no site, price, order or statistics settings apply and the result carries no business id
     * list. Items whose site has no business in the portal cache are dropped, while productTotal
     * still reports the engine's total. The list can therefore be shorter than limit even when
     * more results exist.
     */
    @Override
    @Deprecated
    public CateProductMapVO searchItemsByFirstLevelCategoryId(Integer categoryId, Integer start, Integer limit) {
        long startTime = System.currentTimeMillis();
        SearchResult<List<AggregateItemsWrap>> result;
        try {
            result = searchClient.getClient().searchItemsByCategoryId(categoryId,100,start,limit,false);
            log.info("[SearchComplexServiceImpl searchItemsByFirstLevelCategoryId]categoryId:"+categoryId+",start:"+start+",limit:"+limit);
        } catch (Exception e) {
            moniter.increase("Fail#searchItemsByFirstLevelCategoryId");
            // The cause is wrapped unchecked and nothing below runs, so result is always assigned
            // once the loop is reached.
            throw new RuntimeException(e);
        }
        // Two timing logs: this one covers the remote search, the later one the conversion of hits
        // into view objects.
        log.info("#############searchItemsByFirstLevelCategoryId:"+(System.currentTimeMillis()-startTime));
        List<AggregateItemsWrap> aggregateItems = result.getResult();
        List<CateProductVO> cateProductList = new ArrayList<CateProductVO>();
        long startTime2 = System.currentTimeMillis();
        // Each aggregate groups several items; they are flattened into one list in engine order.
        for (AggregateItemsWrap itemsProto : aggregateItems) {
            List<ItemWrap> protoList = itemsProto.getItemList();
            for (ItemWrap item : protoList) {
                // Looked up before the business check. It yields null and logs an error for a site
                // with no business, and such an item is skipped here anyway.
                List<CouponVO> coupons = getRelatedCoupon(item.getSite());
                Long businessId = portalLocalCache.getPlatform().getBusinessSiteMap().get(item.getSite());
                if(businessId!=null){
                    BusinessVO bvo = portalLocalCache.getPlatform().getBusinessMap().get(businessId.toString());
                    CateProductVO cateProductVO = new CateProductVO(item,bvo,coupons);
                    cateProductList.add(cateProductVO);
                }
            }
        }
        log.info("#############searchItemsByFirstLevelCategoryId22222222:"+(System.currentTimeMillis()-startTime2));
        CateProductMapVO cateProductMapVO = new CateProductMapVO();
        cateProductMapVO.setCateProductVOList(cateProductList);
        cateProductMapVO.setProductTotal(result.getTotal());
        return cateProductMapVO;
    }

    /**
     * Searches the items of one brand, with optional attribute and price filters. order selects
     * the sort: 0 is matching rate descending, 1 is price descending, and any other value is price
     * ascending. order must be non-null because it is unboxed. The builder is declared outside the
     * try so getBidsByStatInfo can reuse it after the search.
     */
    @Override
    public CateProductMapVO searchByBrandId(Long brandId,List<Long> brandAttrs,Integer order,List<Long> businessIds, Integer start, Integer limit,Double lowerPrice,Double upperPrice) {
        long startTime = System.currentTimeMillis();
        Builder paramBuilder = null;
        SearchResult<List<AggregateItemsWrap>> result;
        try {
            paramBuilder = QueryParam.newBuilder();
            paramBuilder.setBrandId(brandId);
            paramBuilder.setStart(start);
            paramBuilder.setLimit(limit);
            paramBuilder.setStatistics(true);
            if(order==0){
                paramBuilder.setOrderField(QueryParam.OrderField.MATCHING_RATE);
                paramBuilder.setDesc(true);
            }else if(order==1){
                paramBuilder.setDesc(true);
                paramBuilder.setOrderField(QueryParam.OrderField.PRICE);
            }else{
                paramBuilder.setDesc(false);
                paramBuilder.setOrderField(QueryParam.OrderField.PRICE);
            }
            // A null businessIds restricts the search to sites of businesses that have available
            // coupons. A non-null list restricts it to exactly those businesses' sites, and an
            // empty list adds no site at all.
            if(businessIds!=null){
                for(Long businessId : businessIds){
                    // Each id is loaded separately. A null Business here throws inside the try, so
                    // it is counted and wrapped as a RuntimeException like a search failure.
                    Business business = businessService.loadBusiness(businessId);
                    paramBuilder.addSite(business.getSite());
                }
            }else{
                paramBuilder.addAllSite(this.getHasCouponBusinessSites());
            }

            // Attribute ids are added only when the list has elements; null and empty both leave
            // the query without an attribute filter.
            if(CollectionUtils.isNotEmpty(brandAttrs)){
                paramBuilder.addAllAttrId(brandAttrs);
            }
            // The price bounds are independent, so either can be set alone; lowerPrice 50 with
            // upperPrice null gives a range bounded only from below.
            if(lowerPrice!=null){
                paramBuilder.setLowerPrice(lowerPrice);
            }
            if(upperPrice!=null){
                paramBuilder.setUpperPrice(upperPrice);
            }

            result = searchClient.getClient().searchItems(paramBuilder.build());
            log.info("[SearchComplexServiceImpl searchByBrandId]brandId:"+brandId+",order:"+order+",businessIds:"+businessIds+",start:"+start+",limit:"+limit);
        } catch (Exception e) {
            moniter.increase("Fail#searchByBrandId");
            log.error(e.getMessage(),e);
            throw new RuntimeException(e);
        }
        log.info("#############searchByBrandId:"+(System.currentTimeMillis()-startTime));
        List<AggregateItemsWrap> aggregateItems = result.getResult();
        List<CateProductVO> cateProductList = new ArrayList<CateProductVO>();
        long startTime2 = System.currentTimeMillis();
        for (AggregateItemsWrap itemsProto : aggregateItems) {
            List<ItemWrap> protoList = itemsProto.getItemList();
            for (ItemWrap item : protoList) {
                List<CouponVO> coupons = getRelatedCoupon(item.getSite());
                Long businessId = portalLocalCache.getPlatform().getBusinessSiteMap().get(item.getSite());
                if(businessId!=null){
                    BusinessVO bvo = portalLocalCache.getPlatform().getBusinessMap().get(businessId.toString());
                    CateProductVO cateProductVO = new CateProductVO(item,bvo,coupons);
                    cateProductList.add(cateProductVO);
                }
            }
        }
        log.info("#############searchByBrandId22222222222222:"+(System.currentTimeMillis()-startTime2));
        CateProductMapVO cateProductMapVO = new CateProductMapVO();
        cateProductMapVO.setCateProductVOList(cateProductList);
        cateProductMapVO.setProductTotal(result.getTotal());
        // Must come after the page has been built from result, because getBidsByStatInfo strips
        // sites, prices and paging from this same builder before it runs the facet query.
        cateProductMapVO.setBusinessIdList(getBidsByStatInfo(paramBuilder));
        return cateProductMapVO;
    }

    /**
     * Same flow and order codes as searchByBrandId, keyed on a category id and without attribute
     * filtering. Unlike the other search methods, it keeps items whose site has no matching
     * business and passes a null BusinessVO to CateProductVO. Every engine hit on the page
     * therefore appears in the list.
     */
    @Override
    public CateProductMapVO searchItemsByCategoryId(Integer categoryId,Integer order,List<Long> businessIds, Integer start, Integer limit,Double lowerPrice,Double upperPrice) {
        long startTime = System.currentTimeMillis();
        Builder paramBuilder = null;
        SearchResult<List<AggregateItemsWrap>> result;
        try {
            paramBuilder = QueryParam.newBuilder();
            paramBuilder.setCategoryId(categoryId);
            paramBuilder.setStart(start);
            paramBuilder.setLimit(limit);
            paramBuilder.setStatistics(true);
            if(order==0){
                paramBuilder.setOrderField(QueryParam.OrderField.MATCHING_RATE);
                paramBuilder.setDesc(true);
            }else if(order==1){
                paramBuilder.setDesc(true);
                paramBuilder.setOrderField(QueryParam.OrderField.PRICE);
            }else{
                paramBuilder.setDesc(false);
                paramBuilder.setOrderField(QueryParam.OrderField.PRICE);
            }
            if(businessIds!=null){
                for(Long businessId : businessIds){
                    Business business = businessService.loadBusiness(businessId);
                    paramBuilder.addSite(business.getSite());
                }
            }else{
                paramBuilder.addAllSite(this.getHasCouponBusinessSites());
            }

            if(lowerPrice!=null){
                paramBuilder.setLowerPrice(lowerPrice);
            }
            if(upperPrice!=null){
                paramBuilder.setUpperPrice(upperPrice);
            }

            result = searchClient.getClient().searchItems(paramBuilder.build());
            log.info("[SearchComplexServiceImpl searchItemsByCategoryId]categoryId:"+categoryId+",order:"+order+",businessIds:"+businessIds+",start:"+start+",limit:"+limit);
        } catch (Exception e) {
            // Counted under Fail#searchItemsBySecondOrThirdLevelCategoryId, not under this
            // method's name.
            moniter.increase("Fail#searchItemsBySecondOrThirdLevelCategoryId");
            log.error(e.getMessage(),e);
            throw new RuntimeException(e);
        }
        log.info("#############searchItemsByCategoryId:"+(System.currentTimeMillis()-startTime));
        List<AggregateItemsWrap> aggregateItems = result.getResult();
        List<CateProductVO> cateProductList = new ArrayList<CateProductVO>();
        long startTime2 = System.currentTimeMillis();
        for (AggregateItemsWrap itemsProto : aggregateItems) {
            List<ItemWrap> protoList = itemsProto.getItemList();
            for (ItemWrap item : protoList) {
                List<CouponVO> coupons = getRelatedCoupon(item.getSite());
                Long businessId = portalLocalCache.getPlatform().getBusinessSiteMap().get(item.getSite());
                BusinessVO bvo = null;
                if(businessId!=null){
                    bvo = portalLocalCache.getPlatform().getBusinessMap().get(businessId.toString());
                }
                CateProductVO cateProductVO = new CateProductVO(item,bvo,coupons);
                cateProductList.add(cateProductVO);
            }
        }
        log.info("#############searchItemsByCategoryId2222222222222222:"+(System.currentTimeMillis()-startTime2));
        CateProductMapVO cateProductMapVO = new CateProductMapVO();
        cateProductMapVO.setCateProductVOList(cateProductList);
        cateProductMapVO.setProductTotal(result.getTotal());
        cateProductMapVO.setBusinessIdList(getBidsByStatInfo(paramBuilder));
        return cateProductMapVO;
    }

    /**
     * Full-text search, optionally narrowed to a category and a brand, returning items plus brand,
     * category and business facets. Unlike the browse methods, the builder and site list are
     * prepared outside the try. A failure in loadBusiness or in the coupon-site lookup therefore
     * propagates unwrapped and is not counted. The main query sets the search-entry flag and does
     * not request statistics; facets come only from the separate cached statistics query.
     */
    @Override
    public CateProductMapVO searchByKeyWords(String keywords, Integer categoryId, Long brandId,Integer order,List<Long> businessIds,Double lowerPrice,Double upperPrice,Integer start, Integer limit) {
        long startTime = System.currentTimeMillis();
        Builder paramBuilder = QueryParam.newBuilder();
        paramBuilder.setQueryStr(keywords);
        paramBuilder.setStart(start);
        paramBuilder.setLimit(limit);
        if(categoryId!=null){
            paramBuilder.setCategoryId(categoryId);
        }
        if(brandId!=null){
            paramBuilder.setBrandId(brandId);
        }
        paramBuilder.setSearchEntry(true);
        if(lowerPrice!=null){
            paramBuilder.setLowerPrice(lowerPrice);
        }
        if(upperPrice!=null){
            paramBuilder.setUpperPrice(upperPrice);
        }

        if(order==0){
            paramBuilder.setOrderField(QueryParam.OrderField.MATCHING_RATE);
            paramBuilder.setDesc(true);
        }else if(order==1){
            paramBuilder.setDesc(true);
            paramBuilder.setOrderField(QueryParam.OrderField.PRICE);
        }else{
            paramBuilder.setDesc(false);
            paramBuilder.setOrderField(QueryParam.OrderField.PRICE);
        }
        if(businessIds!=null){
            for(Long businessId : businessIds){
                Business business = businessService.loadBusiness(businessId);
                paramBuilder.addSite(business.getSite());
            }
        }else{
            paramBuilder.addAllSite(this.getHasCouponBusinessSites());
        }
        SearchResult<List<AggregateItemsWrap>> result;
        try {
            result = searchClient.getClient().searchItems(paramBuilder.build());
            log.info("[SearchComplexServiceImpl searchByKeyWords]categoryId:"+categoryId+",brandId:"+brandId+",start:"+start+",limit:"+limit);
        } catch (Exception e) {
            moniter.increase("Fail#searchByKeyWords");
            log.error(e.getMessage(),e);
            throw new RuntimeException(e);
        }
        log.info("#############searchByKeyWords:"+(System.currentTimeMillis()-startTime));
        List<AggregateItemsWrap> aggregateItems = result.getResult();
        List<CateProductVO> cateProductList = new ArrayList<CateProductVO>();
        long startTime2 = System.currentTimeMillis();
        for (AggregateItemsWrap itemsProto : aggregateItems) {
            List<ItemWrap> protoList = itemsProto.getItemList();
            for (ItemWrap item : protoList) {
                List<CouponVO> coupons = getRelatedCoupon(item.getSite());
                Long businessId = portalLocalCache.getPlatform().getBusinessSiteMap().get(item.getSite());
                if(businessId!=null){
                    BusinessVO bvo = portalLocalCache.getPlatform().getBusinessMap().get(businessId.toString());
                    CateProductVO cateProductVO = new CateProductVO(item,bvo,coupons);
                    cateProductList.add(cateProductVO);
                }
            }
        }
        log.info("#############searchByKeyWords2222222:"+(System.currentTimeMillis()-startTime2));
        // The three facet calls share one builder. The first call already strips sites, prices and
        // paging, so the later calls rebuild the same reduced query, hash to the same key and read
        // the LRU entry instead of querying again, unless the first query failed.
        List<BrandWrapVO> brandWrapList = getBrandWrapListByStatInfo(paramBuilder);
        List<CategoryWrapVO> categoryWrapList = getCategoryListByStatInfo(paramBuilder);
        CateProductMapVO cateProductMapVO = new CateProductMapVO();
        cateProductMapVO.setCateProductVOList(cateProductList);
        cateProductMapVO.setProductTotal(result.getTotal());
        cateProductMapVO.setBusinessIdList(getBidsByStatInfo(paramBuilder));
        cateProductMapVO.setCategoryWrapList(categoryWrapList);
        cateProductMapVO.setBrandWrapList(brandWrapList);
        return cateProductMapVO;
    }

    /**
     * Tag-scoped version of the brand search, with the same order codes, site rule, attribute
     * filter and price bounds; the tag id is the main criterion.
     */
    @Override
    public CateProductMapVO searchItemsByTagId(Long tagId,List<Long> tagAttrs,Integer order,List<Long> businessIds, Integer start, Integer limit,Double lowerPrice,Double upperPrice) {
        List<Long> tagIdList = new ArrayList<Long>();
        tagIdList.add(tagId);
        long startTime = System.currentTimeMillis();
        Builder paramBuilder = null;
        SearchResult<List<AggregateItemsWrap>> result;
        try {
			paramBuilder = QueryParam.newBuilder();
            paramBuilder.setTagId(tagId);
            paramBuilder.setStart(start);
            paramBuilder.setLimit(limit);
            paramBuilder.setStatistics(true);
            if(order==0){
                paramBuilder.setOrderField(QueryParam.OrderField.MATCHING_RATE);
                paramBuilder.setDesc(true);
            }else if(order==1){
                paramBuilder.setDesc(true);
                paramBuilder.setOrderField(QueryParam.OrderField.PRICE);
            }else{
                paramBuilder.setDesc(false);
                paramBuilder.setOrderField(QueryParam.OrderField.PRICE);
            }
            if(businessIds!=null){
                for(Long businessId : businessIds){
                    Business business = businessService.loadBusiness(businessId);
                    paramBuilder.addSite(business.getSite());
                }
            }else{
                paramBuilder.addAllSite(this.getHasCouponBusinessSites());
            }

            if(CollectionUtils.isNotEmpty(tagAttrs)){
                paramBuilder.addAllAttrId(tagAttrs);
            }
            if(lowerPrice!=null){
                paramBuilder.setLowerPrice(lowerPrice);
            }
            if(upperPrice!=null){
                paramBuilder.setUpperPrice(upperPrice);
            }

            result = searchClient.getClient().searchItems(paramBuilder.build());
            log.info("[SearchComplexServiceImpl searchItemsByTagId]tagId:"+tagId+",order:"+order+",businessIds:"+businessIds+",start:"+start+",limit:"+limit);
        } catch (Exception e) {
            moniter.increase("Fail#searchItemsByTagId");
            log.error(e.getMessage(),e);
            throw new RuntimeException(e);
        }
        log.info("#############searchItemsByTagId:"+(System.currentTimeMillis()-startTime));
        List<AggregateItemsWrap> aggregateItems = result.getResult();
        List<CateProductVO> cateProductList = new ArrayList<CateProductVO>();
        long startTime2 = System.currentTimeMillis();
        for (AggregateItemsWrap itemsProto : aggregateItems) {
            List<ItemWrap> protoList = itemsProto.getItemList();
            for (ItemWrap item : protoList) {
                List<CouponVO> coupons = getRelatedCoupon(item.getSite());
                Long businessId = portalLocalCache.getPlatform().getBusinessSiteMap().get(item.getSite());
                if(businessId!=null){
                    BusinessVO bvo = portalLocalCache.getPlatform().getBusinessMap().get(businessId.toString());
                    CateProductVO cateProductVO = new CateProductVO(item,bvo,coupons);
                    cateProductList.add(cateProductVO);
                }
            }
        }
        log.info("#############searchItemsByTagId2222222222222:"+(System.currentTimeMillis()-startTime2));
        CateProductMapVO cateProductMapVO = new CateProductMapVO();
        cateProductMapVO.setCateProductVOList(cateProductList);
        cateProductMapVO.setProductTotal(result.getTotal());
        cateProductMapVO.setBusinessIdList(getBidsByStatInfo(paramBuilder));
        return cateProductMapVO;
    }

    /**
     * Filters the cached tag list by each tag's own category id. Only tags attached directly to
     * that category are returned, not tags of its children, and both level arguments of TagWrapVO
     * are 0 here.
     */
    @Override
    public List<TagWrapVO> getTagByThirdOrSecondCategoryId(Integer thirdOrSecondCategoryId) {
        List<TagWrap> tagList = getAllTagList();
        List<TagWrapVO> tagVOList = new ArrayList<TagWrapVO>();
        for (TagWrap tagWrap : tagList){
            if(tagWrap.getCategoryId()==thirdOrSecondCategoryId){
                tagVOList.add(new TagWrapVO(tagWrap,0,0));
            }
        }
        return tagVOList;
    }

    /**
     * Asks the tag service directly for up to tagNum recommended tags, with no caching. Any
     * failure is counted and rethrown as a RuntimeException that carries only the original
     * message.
     */
    @Override
    @Deprecated
    public List<TagWrapVO>  getRecommendedTagListServer(Integer secondLevelCatId, Integer tagNum) {
        try {
            List<TagWrap> tagWrapList = tagServiceClient.getClient().getRecommendedTagList(secondLevelCatId, tagNum);
            log.info("[SearchComplexServiceImpl getRecommendedTagListServer]secondLevelCatId:"+secondLevelCatId+",tagNum:"+tagNum);
            List<TagWrapVO> tagWrapVOList = new ArrayList<TagWrapVO>();
            for (TagWrap tagWrap : tagWrapList){
                tagWrapVOList.add(new TagWrapVO(tagWrap,0,0));
            }
            return tagWrapVOList;
        } catch (Exception e) {
            moniter.increase("Fail#getRecommendedTagList");
            log.error(e.getMessage(), e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Builds the list round-robin across the direct children of secondLevelCatId: pass i takes the
     * i-th tag of every child that has more than i tags. For example, children A with tags a1, a2
     * and B with b1, with tagNum 2, give a1, b1, a2; A and B may swap, because HashMap key order
     * is unspecified. The result can hold up to tagNum times the number of children, so tagNum
     * limits depth per child, not the total.
     */
    @Override
    public List<TagWrapVO>  getRecommendedTagListBySecondCatId(Integer secondLevelCatId, Integer tagNum) {
        List<CategoryWrapVO> categoryWrapList = getCategoryByPid(secondLevelCatId);
        Map<Integer,List<TagWrapVO>> tagWrapVOMap = new HashMap<Integer,List<TagWrapVO>>();
        // Only tags of the children are gathered; tags attached to secondLevelCatId itself are not
        // included.
        for(CategoryWrapVO categoryWrapVO : categoryWrapList){
            tagWrapVOMap.put(categoryWrapVO.getId(),getTagByThirdOrSecondCategoryId(categoryWrapVO.getId()));
        }
        List<TagWrapVO> resultTagWrapVOList = new ArrayList<TagWrapVO>();
        for(int i=0;i<tagNum;i++){
            for(Integer categoryId : tagWrapVOMap.keySet()){
                List<TagWrapVO> tagWrapVOList = tagWrapVOMap.get(categoryId);
                if(tagWrapVOList!=null && tagWrapVOList.size()>i){
                    resultTagWrapVOList.add(tagWrapVOList.get(i));
                }
            }
        }
        return resultTagWrapVOList;
    }

    /**
     * Returns, for each first-level category id as a string, a random pick of the hot tags found
     * under it. After the first build the map is served from memcached, so later calls get the
     * stored picks whatever tagNum they pass, until clearSearchCache removes the entry.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String,List<TagWrapVO>>  getFirstCatHotTagList(Integer tagNum) {
        Map<String,List<TagWrapVO>> tagMap = (Map<String,List<TagWrapVO>>)this.objectCacheClient.get(FIRST_CAT_HOT_TAG_LIST);
        if(tagMap==null){
            tagMap = new HashMap<String,List<TagWrapVO>>();
            List<CategoryWrapVO> firstCategoryList = getCategoryByPid(0);
            for(CategoryWrapVO categoryVO : firstCategoryList){
                Integer firstLevelCatId = categoryVO.getId();
                List<TagWrapVO> tagLevelList = new ArrayList<TagWrapVO>();
                // The full tag list is re-read for each first-level category; after the first load
                // it comes from memcached.
                List<TagWrap> tagList = getAllTagList();
                CategoryWrapVO category;
                for (TagWrap tagWrap : tagList){
                    category = getCategoryWrapVOByCategoryId(tagWrap.getCategoryId());
                    // A tag whose category's parent is the first-level category sits on a
                    // second-level category and is recorded with that category as its second id.
                    // Only tags with hot value 1 are kept.
                    if(category.getParentId().equals(firstLevelCatId) && tagWrap.getHotValue()==1){
                        tagLevelList.add(new TagWrapVO(tagWrap,firstLevelCatId,tagWrap.getCategoryId()));
                        continue;
                    }
                    // Otherwise the code climbs one level: if the grandparent is the first-level
                    // category, the tag sits on a third-level category and is recorded with its
                    // second-level ancestor. Example: a tag on category 31, whose parent is 21 and
                    // grandparent is 1, is recorded as (1, 21) in the list for key "1".
                    category = getCategoryWrapVOByCategoryId(category.getParentId());
                    if(category.getParentId().equals(firstLevelCatId) && tagWrap.getHotValue()==1){
                        tagLevelList.add(new TagWrapVO(tagWrap,firstLevelCatId,category.getId()));
                    }
                }
                tagMap.put(String.valueOf(firstLevelCatId), RandomUtils.getRandomItems(tagLevelList,tagNum));
            }
            objectCacheClient.set(FIRST_CAT_HOT_TAG_LIST,tagMap);
        }
        return tagMap;
    }


    /**
     * Resolves a search-engine site to its business through the portal cache and returns that
     * business's available coupons. When the site is unknown it logs an error and returns null,
     * and the callers above skip such items or pass the null on.
     */
    private  List<CouponVO> getRelatedCoupon(String site) {
        Map<String, Long> siteMap = portalLocalCache.getPlatform().getBusinessSiteMap();
        Long businessId = siteMap.get(site);
        if(businessId!=null){
            return getRelatedCoupon(businessId);
        }else{
            log.error("++++++getRelatedCoupon error site:"+site);
            return null;
        }
    }

    /**
     * Returns one business's available coupons sorted by expiration time, latest first, or null
     * when the map has no entry for it. The sort reorders the list stored in that map in place,
     * not a copy. businessId must be non-null because toString is called on it.
     */
    @Override
    public List<CouponVO> getRelatedCoupon(Long businessId) {
        Map<String, List<CouponVO>> couponVOMap = portalLocalCache.getPlatform().getAvailCoupons();
        List<CouponVO> couponList = couponVOMap.get(businessId.toString());
        if(couponList!=null){
            Collections.sort(couponList,new Comparator<CouponVO>() {
                @Override
                public int compare(CouponVO o1, CouponVO o2) {
                    // Returns 1 when o1 expires earlier, so later expiration times sort first;
                    // times 100 and 200 end up as 200, 100.
                    if(o1.getExpirationTime()-o2.getExpirationTime()<0){
                        return 1;
                    }else if(o1.getExpirationTime() == (o2.getExpirationTime())){
                        return 0;
                    }else{
                        return -1;
                    }
                }
            });
        }
        return couponList;
    }

    /**
     * Flattens the tree returned by getCategory(-1, true), pairs each category with its
     * SEARCH_CATEGORY image, and caches the list. The root itself is excluded, and the order is
     * depth-first pre-order: each category is followed by its whole subtree. A failure is counted
     * and rethrown without caching anything, so the next call retries.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<CategoryWrapVO> getAllCategoryList() {
        // A cache hit skips the remote call and all image lookups, so image changes show only
        // after the key is deleted.
        List<CategoryWrapVO> categoryWrapListCache = (List<CategoryWrapVO>)this.objectCacheClient.get(SEARCH_COMPLEX_ALL_CATEGORY);
        if(categoryWrapListCache==null){
            try {
                CategoryWrap categoryWrap = tagServiceClient.getClient().getCategory(-1, true);
                log.info("[SearchComplexServiceImpl getAllCategoryList]");
                List<CategoryWrap> categoryWrapList = new ArrayList<CategoryWrap>();
                traverseCategory(categoryWrap,categoryWrapList);
                categoryWrapListCache = new ArrayList<CategoryWrapVO>();
                CommonImage commonImage;
                for (CategoryWrap cw : categoryWrapList){
                    // One image lookup per category, so a cold build costs one CommonImageService
                    // call per node.
                    commonImage = this.commonImageService.loadByTypeAndItemId(CommonImageType.SEARCH_CATEGORY.name(), String.valueOf(cw.getId()));
                    categoryWrapListCache.add(new CategoryWrapVO(cw,commonImage));
                }
                objectCacheClient.set(SEARCH_COMPLEX_ALL_CATEGORY,categoryWrapListCache);
                return categoryWrapListCache;
            } catch (Exception e) {
                moniter.increase("Fail#tagServiceClient.getCategory");
                log.error(e.getMessage(), e);
                throw new RuntimeException(e.getMessage());
            }
        }
        return categoryWrapListCache;
    }

    /**
     * Caches the unflattened tree under its own key, separate from the flattened list; checkIds
     * and getCatelogMap use it to walk parent-child links level by level. Both caches come from
     * the same remote call but are filled independently, so after one entry is evicted they can
     * reflect different fetches.
     */
    private CategoryWrap getAllCategory() {
        CategoryWrap categoryWrapCache = (CategoryWrap)this.objectCacheClient.get(SEARCH_COMPLEX_CATEGORY_WRAP);
        if(categoryWrapCache==null){
            try {
                CategoryWrap categoryWrap = tagServiceClient.getClient().getCategory(-1, true);
                log.info("[SearchComplexServiceImpl getAllCategory]");
                objectCacheClient.set(SEARCH_COMPLEX_CATEGORY_WRAP,categoryWrap);
                return categoryWrap;
            } catch (Exception e) {
                moniter.increase("Fail#tagServiceClient.getCategory");
                log.error(e.getMessage(), e);
                throw new RuntimeException(e.getMessage());
            }
        }
        return categoryWrapCache;
    }

    /**
     * Appends every descendant of categoryWrap in pre-order, but not categoryWrap itself. For a
     * root with children A (which has child A1) and B, the list becomes A, A1, B. Recursion depth
     * equals tree depth.
     */
    private void traverseCategory(CategoryWrap categoryWrap,List<CategoryWrap> categoryWrapList){
        List<CategoryWrap> subList = categoryWrap.getSubCategoryList();
        for (CategoryWrap cw : subList){
            categoryWrapList.add(cw);
            traverseCategory(cw,categoryWrapList);
        }
    }

    /**
     * Linear scan of the flattened list for direct children of pid, in flattened-list order;
     * getFirstCatHotTagList calls it with 0 to get the first level.
     */
    @Override
    public List<CategoryWrapVO> getCategoryByPid(Integer pid) {
        List<CategoryWrapVO> clist = new ArrayList<CategoryWrapVO>();
        List<CategoryWrapVO> categoryWrapList = getAllCategoryList();
        for (CategoryWrapVO cw : categoryWrapList){
            if(cw.getParentId().equals(pid)){
                clist.add(cw);
            }
        }
        return clist;
    }


    /**
     * Fetches brands directly from the brand service and attaches small and large brand images;
     * nothing is cached.
     */
    @Override
    @Deprecated
    public List<BrandWrapVO> getFirstBrandListServer(Integer firstLevelCatId, Integer brandNum) {
        try {
            List<BrandWrap> brandWrapList = brandServiceClient.getClient().getBrandList(firstLevelCatId, brandNum);
            List<BrandWrapVO> brandWrapVOList = new ArrayList<BrandWrapVO>();
            CommonImage commonImage;
            CommonImage commonImage2;
            for (BrandWrap brandWrap : brandWrapList){
                commonImage = this.commonImageService.loadByTypeAndItemId(CommonImageType.SEARCH_BRAND.name(), String.valueOf(brandWrap.getId()));
                commonImage2 = this.commonImageService.loadByTypeAndItemId(CommonImageType.SEARCH_BRAND_LARGE.name(), String.valueOf(brandWrap.getId()));
                brandWrapVOList.add(new BrandWrapVO(brandWrap,commonImage,commonImage2));
            }
            return brandWrapVOList;
        } catch (Exception e) {
            moniter.increase("Fail#brandServiceClient.getBrandList");
            log.error(e.getMessage(), e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Round-robin across the direct children of firstLevelCatId, like the tag version: pass i
     * takes the i-th brand, by position, of each child. With brandNum 3 and children holding 5 and
     * 1 brands, the result has 3 + 1 = 4 brands, so brandNum caps brands per child, not the total.
     */
    @Override
    public List<BrandWrapVO> getFirstBrandList(Integer firstLevelCatId, Integer brandNum) {
        List<CategoryWrapVO> categoryWrapList = getCategoryByPid(firstLevelCatId);
        Map<Integer,List<BrandWrapVO>> brandWrapVOMap = new HashMap<Integer,List<BrandWrapVO>>();
        // Brands attached to firstLevelCatId itself are not included; only those of its direct
        // children are.
        for(CategoryWrapVO categoryWrapVO : categoryWrapList){
            brandWrapVOMap.put(categoryWrapVO.getId(),getSecondBrandList(categoryWrapVO.getId()));
        }
        List<BrandWrapVO> resultBrandWrapVOList = new ArrayList<BrandWrapVO>();
        for(int i=0;i<brandNum;i++){
            for(Integer categoryId : brandWrapVOMap.keySet()){
                List<BrandWrapVO> brandWrapVOList = brandWrapVOMap.get(categoryId);
                if(brandWrapVOList!=null && brandWrapVOList.size()>i){
                    resultBrandWrapVOList.add(brandWrapVOList.get(i));
                }
            }
        }
        return resultBrandWrapVOList;
    }

    /**
     * Returns the brands whose own category id equals the argument, sorted by position ascending;
     * positions 3, 1, 2 come out as 1, 2, 3.
     */
    @Override
    public List<BrandWrapVO> getSecondBrandList(Integer secondLevelCatId) {
        List<BrandWrapVO> brandList = getAllBrandList();
        List<BrandWrapVO> brandVOList = new ArrayList<BrandWrapVO>();
        for (BrandWrapVO brandWrap : brandList){
            if(brandWrap.getCategoryId().equals(secondLevelCatId)){
                brandVOList.add(brandWrap);
            }
        }
        Collections.sort(brandVOList, new Comparator<BrandWrapVO>() {
            @Override
            public int compare(BrandWrapVO o1, BrandWrapVO o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });
        return brandVOList;
    }

    /**
     * Picks the hot coupons of a first-level category, at most one per business. Coupons come from
     * the search cache in hot-time order and are kept only when their business is in the portal
     * cache with a matching search category. The first coupon seen for each business is then taken
     * until limit is reached. Example: coupons of businesses A, A, B, C with limit 2 give the
     * first A coupon and the B coupon.
     */
    @Override
    public List<CouponVO> getTopCouponList(Long firstCategoryId, Integer limit) {
        List<Coupon> couponList = searchLocalCache.findAllCoupon(OrderType.HOT_TIME,false);
        Map<String,BusinessVO> businessMap = portalLocalCache.getPlatform().getBusinessMap();
        List<Coupon> topCouponList = new ArrayList<Coupon>();
        BusinessVO businessVO;
        for(Coupon coupon : couponList){
            businessVO = businessMap.get(String.valueOf(coupon.getBusinessId()));
            // Coupons whose business is missing from the portal cache are skipped.
            if(businessVO != null && businessVO.getSearchCateId().equals(firstCategoryId)){
                topCouponList.add(coupon);
            }
        }
        List<Coupon> dtopCouponList = new ArrayList<Coupon>();
        Set<Long> bids = new HashSet<Long>();
        Iterator<Coupon> it = topCouponList.iterator();
        Coupon coupon;
        Long businessId;
        while(it.hasNext()){
            coupon = it.next();
            businessId = coupon.getBusinessId();
            if(bids.contains(businessId)){
                continue;
            }else{
                dtopCouponList.add(coupon);
                bids.add(businessId);
            }
            // The size check runs only after an add, and the loop stops as soon as limit is
            // reached. A limit of 0 or less therefore still lets the first coupon through.
            if(dtopCouponList.size()>=limit){
                break;
            }
        }
        // Only the selected coupons are turned into view objects by couponAdjustService.
        return couponAdjustService.findCouponVOWithAdjust(dtopCouponList);
    }

    /**
     * Returns up to limit businesses of a first-level category in random order, favouring those
     * with available coupons. Businesses with coupons are shuffled first; only when there are
     * fewer of them than limit are the others shuffled and appended. Example: limit 5 with 3
     * coupon holders and 4 others gives the 3 holders in random order followed by 2 random others.
     */
    @Override
    public List<BusinessVO> getRecommendBusinessList(Long firstCategoryId, Integer limit) {
        Map<String,BusinessVO> businessMap = portalLocalCache.getPlatform().getBusinessMap();
        Map<String,List<CouponVO>> couponMap = portalLocalCache.getPlatform().getAvailCoupons();
        List<BusinessVO> avaiBusinessList = new ArrayList<BusinessVO>();
        List<BusinessVO> noAvaiBusinessList = new ArrayList<BusinessVO>();
        BusinessVO businessVO;
        for(String bid : businessMap.keySet()){
            businessVO = businessMap.get(bid);
            if(businessVO!=null && firstCategoryId.equals(businessVO.getSearchCateId())){
	            	// Availability is looked up by the business's own id, not by the map key, and
	            	// an empty coupon list counts as none.
	            	if(CollectionUtils.isNotEmpty(couponMap.get(String.valueOf(businessVO.getId())))){
	            		avaiBusinessList.add(businessVO);
	            	}else{
	            		noAvaiBusinessList.add(businessVO);
	            	}
            }
        }
        Collections.shuffle(avaiBusinessList);
        if(avaiBusinessList.size()<limit){
        		Collections.shuffle(noAvaiBusinessList);
        		avaiBusinessList.addAll(noAvaiBusinessList);
        }
        List<BusinessVO> ranBusinessList = new ArrayList<BusinessVO>();
        // Keeps the first limit entries; later entries are passed over rather than ending the
        // loop.
        for(BusinessVO bvo : avaiBusinessList){
        		if(ranBusinessList.size()<limit){
        			ranBusinessList.add(bvo);
        		}
        }
        return ranBusinessList;

    }

    /**
     * Validates request ids and paging, throwing ServerException on the first problem. The
     * category ids must form a path in the tree: categoryId1 a direct child of the root,
     * categoryId2 a child of categoryId1 and categoryId3 a child of categoryId2. A null
     * categoryId1 never passes, and categoryId3 is checked only when categoryId2 is present.
     */
    @Override
    public void checkIds(Integer categoryId1, Integer categoryId2, Integer categoryId3, Long tagId,Long brandId,Integer start, Integer limit) throws ServerException {
        CategoryWrap firstCategoryWrap = null;
        CategoryWrap categoryWrap = getAllCategory();
        firstCategoryWrap = getCategoryWrapByCategoryId(categoryId1, categoryWrap);
        if (firstCategoryWrap == null) {
            throw new ServerException("firstCategoryWrap is null");
        }
        if (categoryId2 != null) {
            CategoryWrap secondCategoryWrap = getCategoryWrapByCategoryId(categoryId2, firstCategoryWrap);
            if (secondCategoryWrap == null) {
                throw new ServerException("secondCategoryWrap is null");
            }
            if (categoryId3 != null) {
                CategoryWrap thirdCategoryWrap = getCategoryWrapByCategoryId(categoryId3, secondCategoryWrap);
                if (thirdCategoryWrap == null) {
                    throw new ServerException("thirdCategoryWrap is null");
                }
            }
        }
        // The tag check scans all cached tags without stopping at a match. The not-found exception
        // is thrown inside the try, so the same block catches it, logs it and rethrows it as
        // ServerException with the message tagId not exist. A failure to load the tag list is
        // converted the same way.
        if(tagId!=null){
            try {
                List<TagWrap> tagWrapList = getAllTagList();
                Boolean hasTag = false;
                for (TagWrap tagWrap : tagWrapList){
                    if(tagId.equals(tagWrap.getTagId())){
                        hasTag = true;
                    }
                }
                if(!hasTag){
                    throw new Exception("tagId not exist");
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new ServerException(e.getMessage());
            }
        }
        // Same pattern as the tag check, against the cached brand list, so both a missing brand
        // and a load failure become ServerException.
        if(brandId!=null){
            try {
                List<BrandWrapVO> brandWrapList = getAllBrandList();
                Boolean hasBrand = false;
                for (BrandWrapVO brandWrap : brandWrapList){
                    if(brandId.equals(brandWrap.getId())){
                        hasBrand = true;
                    }
                }
                if(!hasBrand){
                    throw new Exception("brandId not exist");
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw new ServerException(e.getMessage());
            }
        }
        // Paging is checked only when both values are given. A negative start or a limit above 100
        // is rejected, while limit 100, limit 0 and negative limits pass.
        if(start!=null && limit!=null){
            if(start<0){
                throw new ServerException("start and limit error");
            }
            if(limit>100){
                throw new ServerException("limit offset");
            }
        }
    }

    /**
     * Deletes all seven memcached keys. The non-short-circuit & makes every delete run even after
     * one reports false, and the method throws if any did. The per-JVM statistics LRU is not
     * cleared here.
     */
    @Override
    public void clearSearchCache() {
        boolean success = this.objectCacheClient.delete(SEARCH_COMPLEX_CATEGORY_WRAP) &
                this.objectCacheClient.delete(SEARCH_COMPLEX_ALL_BRAND) &
                this.objectCacheClient.delete(SEARCH_COMPLEX_ALL_CATEGORY) &
                this.objectCacheClient.delete(SEARCH_COMPLEX_ALL_TAG) &
                this.objectCacheClient.delete(HAS_COUPON_BUSINESS_SITES) &
                this.objectCacheClient.delete(CATELOG_MAP) &
                this.objectCacheClient.delete(FIRST_CAT_HOT_TAG_LIST);
        if(!success){
            throw new RuntimeException("clearSearchCache error");
        }
    }

    /**
     * Loads every tag from the tag service once and caches the raw list. A failure is counted and
     * rethrown without caching, so the next call retries.
     */
    @SuppressWarnings("unchecked")
    private List<TagWrap> getAllTagList() {
        List<TagWrap> tagWrapListCache = (List<TagWrap>)this.objectCacheClient.get(SEARCH_COMPLEX_ALL_TAG);
        if(tagWrapListCache == null){
            try {
                List<TagWrap> tagWrapList = tagServiceClient.getClient().getAllTag();
                log.info("[SearchComplexServiceImpl getAllTagList]");
                this.objectCacheClient.set(SEARCH_COMPLEX_ALL_TAG, tagWrapList);
                return tagWrapList;
            } catch (Exception e) {
                moniter.increase("Fail#tagServiceClient.getAllTag");
                log.error(e.getMessage(), e);
                throw new RuntimeException(e.getMessage());
            }
        }
        return tagWrapListCache;
    }

    /**
     * Builds brand view objects with small and large images, sets each brand's first-level
     * category to the parent of its own category, and caches the list. Each brand costs two image
     * lookups and a scan of the flattened category list, which is itself read through memcached
     * for every brand.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<BrandWrapVO> getAllBrandList() {
        List<BrandWrapVO> brandWrapListCache = (List<BrandWrapVO>)this.objectCacheClient.get(SEARCH_COMPLEX_ALL_BRAND);
        if(brandWrapListCache==null){
            try {
                List<BrandWrap> brandWrapList = brandServiceClient.getClient().getAllBrand();
                log.info("[SearchComplexServiceImpl getAllBrandList]");
                brandWrapListCache = new ArrayList<BrandWrapVO>();
                CommonImage commonImage;
                CommonImage commonImage2;
                CategoryWrapVO categoryWrapVO;
                for(BrandWrap bw : brandWrapList){
                    commonImage = this.commonImageService.loadByTypeAndItemId(CommonImageType.SEARCH_BRAND.name(), String.valueOf(bw.getId()));
                    commonImage2 = this.commonImageService.loadByTypeAndItemId(CommonImageType.SEARCH_BRAND_LARGE.name(), String.valueOf(bw.getId()));
                    categoryWrapVO = getCategoryWrapVOByCategoryId(bw.getCategoryId());
                    BrandWrapVO brandWrapVO = new BrandWrapVO(bw,commonImage,commonImage2);
                    // For a brand on second-level category 21 under first-level 1, categoryId1
                    // becomes 1. A category id missing from the flattened list leaves
                    // categoryWrapVO null, and the build ends in the catch block with nothing
                    // cached.
                    brandWrapVO.setCategoryId1(categoryWrapVO.getParentId());
                    brandWrapListCache.add(brandWrapVO);
                }
                objectCacheClient.set(SEARCH_COMPLEX_ALL_BRAND,brandWrapListCache);
                return brandWrapListCache;
            } catch (Exception e) {
                moniter.increase("Fail#brandServiceClient.getAllBrand");
                log.error(e.getMessage(), e);
                throw new RuntimeException(e.getMessage());
            }
        }
        return brandWrapListCache;
    }


    /**
     * Keeps brands whose logo URL is non-blank, in cached-list order; null, empty and
     * whitespace-only URLs are excluded.
     */
    @Override
    public List<BrandWrapVO> getMainBrandList() {
        List<BrandWrapVO> brandList = getAllBrandList();
        List<BrandWrapVO> mainBrandList = new ArrayList<BrandWrapVO>();
        for (BrandWrapVO brandWrap : brandList){
            if(StringUtils.isNotBlank(brandWrap.getLogoUrl())){
                mainBrandList.add(brandWrap);
            }
        }
        return mainBrandList;
    }

    /**
     * Searches only the direct children of categoryWrap, not deeper levels, and returns the first
     * child with the given id or null. checkIds calls it once per level to verify a path.
     */
    private CategoryWrap getCategoryWrapByCategoryId(Integer categoryId,CategoryWrap categoryWrap){
        List<CategoryWrap> categoryWrapList = categoryWrap.getSubCategoryList();
        for (CategoryWrap cw : categoryWrapList){
            if(cw.getId() == categoryId){
                return cw;
            }
        }
        return null;
    }

    /**
     * Linear search of the flattened list by id, returning null when the id is absent. Each call
     * reads the list through getAllCategoryList, so from memcached when the cache is warm.
     */
    private CategoryWrapVO getCategoryWrapVOByCategoryId(Integer categoryId){
        List<CategoryWrapVO> categoryWrapVOList = getAllCategoryList();
        for (CategoryWrapVO cw : categoryWrapVOList){
            if(cw.getId().equals(categoryId)){
                return cw;
            }
        }
        return null;
    }

    /**
     * Sites of businesses that have at least one available coupon at build time, cached in
     * memcached. The list is not recomputed when coupons change, so it reflects the coupon state
     * at the first build after the key was last deleted. The search methods use it as the default
     * site filter when no business ids are passed.
     */
    @SuppressWarnings("unchecked")
    private List<String> getHasCouponBusinessSites() {
        List<String> businessSites = (List<String>)this.objectCacheClient.get(HAS_COUPON_BUSINESS_SITES);
        if(businessSites==null){
            List<Business> businessList = businessService.findAll();
            Map<String,List<CouponVO>> couponMap = portalLocalCache.getPlatform().getAvailCoupons();
            businessSites = new ArrayList<String>();
            List<CouponVO> clist;
            for (Business business : businessList){
                clist = couponMap.get(business.getId().toString());
                if(CollectionUtils.isNotEmpty(clist)){
                    businessSites.add(business.getSite());
                }
            }
            this.objectCacheClient.set(HAS_COUPON_BUSINESS_SITES,businessSites);
        }
        return businessSites;
    }

    /**
     * Turns the seller facets of the statistics query into business ids, in facet order, skipping
     * sites unknown to the portal cache. When the statistics query failed, the result is an empty
     * list.
     */
    private List<Long> getBidsByStatInfo(Builder paramBuilder){
        List<Long> businessIdList = new ArrayList<Long>();
        StatInfoWrap statInfoWrap = getStatInfoWrap(paramBuilder);
        if(statInfoWrap!=null){
            List<SellerStatInfoWrap> sellerStatInfoList = statInfoWrap.getSellerStatInfoWrapList();
            Long businessId;
            for(SellerStatInfoWrap sellerStatInfo : sellerStatInfoList){
                businessId = portalLocalCache.getPlatform().getBusinessSiteMap().get(sellerStatInfo.getSite());
                if(businessId!=null){
                    businessIdList.add(businessId);
                }
            }
        }
        return businessIdList;
    }

    /**
     * Maps category facets to the cached category view objects, in facet order. A facet whose id
     * is not in the flattened list is dropped, and a failed statistics query gives an empty list.
     */
    private List<CategoryWrapVO> getCategoryListByStatInfo(Builder paramBuilder){
        List<CategoryWrapVO> categoryWrapList = new ArrayList<CategoryWrapVO>();
        StatInfoWrap statInfoWrap = getStatInfoWrap(paramBuilder);
        List<CategoryWrapVO> allCategoryWrapList = getAllCategoryList();
        List<CategoryStatInfoWrap> categoryStatInfoWrapList = statInfoWrap != null ? statInfoWrap.getCategoryStatInfoWrapList() : new ArrayList<CategoryStatInfoWrap>();
        for (CategoryStatInfoWrap categoryStatInfoWrap : categoryStatInfoWrapList){
            for (CategoryWrapVO categoryWrapVO : allCategoryWrapList){
                if(categoryWrapVO.getId().equals(categoryStatInfoWrap.getCategoryId())){
                    categoryWrapList.add(categoryWrapVO);
                    break;
                }
            }
        }
        return categoryWrapList;
    }

    /**
     * Converts brand facets to ids and fetches those brands from the brand library, without
     * images. A failure there is only logged, so the keyword search still returns, keeping
     * whatever brands were added before the failure.
     */
    private List<BrandWrapVO> getBrandWrapListByStatInfo(Builder paramBuilder){
        List<BrandWrapVO> brandWrapVOList = new ArrayList<BrandWrapVO>();
        StatInfoWrap statInfoWrap = getStatInfoWrap(paramBuilder);
        List<Long> brandIds = new ArrayList<Long>();
        List<BrandStatInfoWrap> brandStatInfoWrapList = statInfoWrap != null ? statInfoWrap.getBrandStatInfoWrapList() : new ArrayList<BrandStatInfoWrap>();
        for(BrandStatInfoWrap brandStatInfoWrap : brandStatInfoWrapList){
            brandIds.add(Long.valueOf(brandStatInfoWrap.getBrandId()));
        }
        try {
            List<BrandWrap> brandWrapList =  this.brandServiceClient.getClient().getBrandListFromBrandLib(brandIds);
            for(BrandWrap brandWrap : brandWrapList){
                brandWrapVOList.add(new BrandWrapVO(brandWrap,null,null));
            }
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        return brandWrapVOList;
    }

    // Statistics ignore site, price and paging filters; results are cached by the hash of the remaining query
    private StatInfoWrap getStatInfoWrap(Builder paramBuilder){
        // A null builder yields null, which every caller treats as having no facets.
        if(paramBuilder!=null){
            // These clears change the caller's builder, so after this call it no longer describes
            // the page query.
            paramBuilder.clearSite();
            paramBuilder.clearLowerPrice();
            paramBuilder.clearUpperPrice();
            paramBuilder.clearLimit();
            paramBuilder.clearStart();
            // Start 0 and limit 1 keep the facet query's own item page minimal; only its
            // statistics lists are used.
            paramBuilder.setStart(0);
            paramBuilder.setLimit(1);
            // The key is the MD5 of the built message's text form, so requests that differ only in
            // site, price or page share one entry; a brand search for page 2 reuses the facets
            // cached for page 1.
            String paramBuilderKey = Md5Util.encode(paramBuilder.build().toString());
            StatInfoWrap statInfoWrap = statInfoWrapCache.get(paramBuilderKey);
            if(statInfoWrap == null){
                try {
                    // On failure nothing is cached and null is returned, so the next identical
                    // request queries again.
                    SearchResult<List<AggregateItemsWrap>> result = searchClient.getClient().searchItems(paramBuilder.build());
                    statInfoWrap = new StatInfoWrap();
                    statInfoWrap.setSellerStatInfoWrapList(result.getSellerStatInfoList());
                    statInfoWrap.setCategoryStatInfoWrapList(result.getCategoryStatInfoList());
                    statInfoWrap.setBrandStatInfoWrapList(result.getBrandStatInfoList());
                    statInfoWrapCache.put(paramBuilderKey,statInfoWrap);
                } catch (Exception e) {
                    log.error(e.getMessage(),e);
                }
            }
            return statInfoWrap;
        }else{
            return null;
        }
    }


    /**
     * Builds the navigation catalog, keyed by first-level category id as a string. For each
     * first-level category it lists navigable second- and third-level categories and the navigable
     * tags on the lowest category of each branch. The map is cached until clearSearchCache deletes
     * it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String,List<CatelogVO>> getCatelogMap() {
        Map<String,List<CatelogVO>> catelogMap = (Map<String,List<CatelogVO>>)this.objectCacheClient.get(CATELOG_MAP);
        if(catelogMap == null){
            // The tree and the tags are read through their own caches, so with those warm this
            // build makes no remote calls.
            CategoryWrap categoryWrap = getAllCategory();
            List<CategoryWrap> categoryWrapList1 = categoryWrap.getSubCategoryList();
            List<CategoryWrap> categoryWrapList2;
            List<CategoryWrap> categoryWrapList3;
            List<TagWrap> tagWrapList = getAllTagList();
            List<CatelogVO> catelogVOList;
            catelogMap = new HashMap<String,List<CatelogVO>>();
            for(CategoryWrap category1 : categoryWrapList1){
                categoryWrapList2 = category1.getSubCategoryList();
                catelogVOList = new ArrayList<CatelogVO>();
                for(CategoryWrap category2 : categoryWrapList2){
                    // A second-level category with no children is a leaf: it gets its own entry if
                    // navigable, plus entries for the navigable tags attached to it, and the loop
                    // then moves on. Tags on a second-level category that has children are never
                    // listed.
                    if(CollectionUtils.isEmpty(category2.getSubCategoryList())){
                        if(category2.getNavigation()){
                            CatelogVO catelogVO = new CatelogVO();
                            catelogVO.setCategoryId1(category1.getId());
                            catelogVO.setCategoryId2(category2.getId());
                            catelogVO.setName(category2.getName());
                            catelogVOList.add(catelogVO);
                        }
                        for(TagWrap tagWrap : tagWrapList){
                            if(tagWrap.getCategoryId() == category2.getId() && tagWrap.getNavigation()){
                                CatelogVO catelogVO = new CatelogVO();
                                catelogVO.setCategoryId1(category1.getId());
                                catelogVO.setCategoryId2(category2.getId());
                                catelogVO.setTagId(tagWrap.getTagId());
                                catelogVO.setName(tagWrap.getTagName());
                                catelogVOList.add(catelogVO);
                            }
                        }
                        continue;
                    }
                    // A non-leaf second-level category adds its own entry, then each navigable
                    // third-level child and the navigable tags on that child. A tag is checked
                    // only against its own navigation flag, so it is listed even when its
                    // category's flag is off.
                    if(category2.getNavigation()){
                        CatelogVO catelogVO = new CatelogVO();
                        catelogVO.setCategoryId1(category1.getId());
                        catelogVO.setCategoryId2(category2.getId());
                        catelogVO.setName(category2.getName());
                        catelogVOList.add(catelogVO);
                    }
                    categoryWrapList3 = category2.getSubCategoryList();
                    for(CategoryWrap category3 : categoryWrapList3){
                        if(category3.getNavigation()){
                            CatelogVO catelogVO = new CatelogVO();
                            catelogVO.setCategoryId1(category1.getId());
                            catelogVO.setCategoryId2(category2.getId());
                            catelogVO.setCategoryId3(category3.getId());
                            catelogVO.setName(category3.getName());
                            catelogVOList.add(catelogVO);
                        }
                        for(TagWrap tagWrap : tagWrapList){
                            if(tagWrap.getCategoryId() == category3.getId() && tagWrap.getNavigation()){
                                CatelogVO catelogVO = new CatelogVO();
                                catelogVO.setCategoryId1(category1.getId());
                                catelogVO.setCategoryId2(category2.getId());
                                catelogVO.setCategoryId3(category3.getId());
                                catelogVO.setTagId(tagWrap.getTagId());
                                catelogVO.setName(tagWrap.getTagName());
                                catelogVOList.add(catelogVO);
                            }
                        }
                    }
                }
                // Each list is sorted in place before it is stored. When both tag ids are 0, the
                // third-level ids decide, ascending; otherwise the tag ids decide. For example,
                // tag ids 0 and 7 order as 0, 7, and two entries with tag id 0 and third-level ids
                // 0 and 35 order as 0, 35.
                Collections.sort(catelogVOList, new Comparator<CatelogVO>() {
                    @Override
                    public int compare(CatelogVO o1, CatelogVO o2) {
                        if(o1.getTagId()==0L && o2.getTagId()==0L){
                            if((o1.getCategoryId3() - o2.getCategoryId3())>0){
                                return 1;
                            }else if((o1.getCategoryId3() - o2.getCategoryId3())==0){
                                return 0;
                            }else{
                                return -1;
                            }
                        }else{
                            if((o1.getTagId() - o2.getTagId())>0){
                                return 1;
                            }else if((o1.getTagId() - o2.getTagId())==0){
                                return 0;
                            }else{
                                return -1;
                            }
                        }
                    }
                });
                catelogMap.put(String.valueOf(category1.getId()), catelogVOList);
            }
            objectCacheClient.set(CATELOG_MAP,catelogMap);
        }
        return catelogMap;
    }


    /**
     * Holder for the three facet lists of one statistics query, stored in statInfoWrapCache. The
     * getters return the stored lists as set, so a change made by one reader is seen by the next
     * request that hits the same key.
     */
    public static class StatInfoWrap{
        private List<SellerStatInfoWrap> sellerStatInfoWrapList;
        private List<CategoryStatInfoWrap> categoryStatInfoWrapList;
        private List<BrandStatInfoWrap> brandStatInfoWrapList;

        public List<SellerStatInfoWrap> getSellerStatInfoWrapList() {
            return sellerStatInfoWrapList;
        }

        public void setSellerStatInfoWrapList(List<SellerStatInfoWrap> sellerStatInfoWrapList) {
            this.sellerStatInfoWrapList = sellerStatInfoWrapList;
        }

        public List<CategoryStatInfoWrap> getCategoryStatInfoWrapList() {
            return categoryStatInfoWrapList;
        }

        public void setCategoryStatInfoWrapList(List<CategoryStatInfoWrap> categoryStatInfoWrapList) {
            this.categoryStatInfoWrapList = categoryStatInfoWrapList;
        }

        public List<BrandStatInfoWrap> getBrandStatInfoWrapList() {
            return brandStatInfoWrapList;
        }

        public void setBrandStatInfoWrapList(List<BrandStatInfoWrap> brandStatInfoWrapList) {
            this.brandStatInfoWrapList = brandStatInfoWrapList;
        }
    }



}
