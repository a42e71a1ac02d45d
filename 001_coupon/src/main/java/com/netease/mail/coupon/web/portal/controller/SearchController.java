/*
 * Renders the two portal search result pages. tag.do uses the cached tag and platform data to
 * resolve the category, selected tags and selected businesses from comma-separated ids, then pages
 * coupons for the resolved business ids. product.do trims the query, loads related queries and a
 * first page of nine products, each guarded on its own so that one failure still leaves the page
 * renderable, and adds a matching business with its coupon details when one is found.
 */
package com.netease.mail.coupon.web.portal.controller;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.search.ItemSearchBusinessDetail;
import com.netease.mail.coupon.meta.po.search.ProductSearchResult;
import com.netease.mail.coupon.meta.po.tag.Tag;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.common.AjaxResult;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.portal.Platform;
import com.netease.mail.coupon.meta.vo.portal.TagInfo;
import com.netease.mail.coupon.meta.vo.tag.TagVO;
import com.netease.mail.coupon.utils.common.CommonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/search")
public class SearchController extends AbsController {
    private static final Logger logger = Logger.getLogger(SearchController.class);
    
    /**
     * 分类，标签搜索，结果页
     * 标签tag支持多选
     */
    @RequestMapping("tag.do")
    public ModelAndView tag(@RequestParam(defaultValue = "true") boolean fromCache,
            @RequestParam(defaultValue = "") String cid,
            @RequestParam(defaultValue = "")String tid,
            @RequestParam(defaultValue = "")String bid,
            @RequestParam(defaultValue = "") String order,
            @RequestParam(value = "panel", defaultValue = "close") String panel,
            @RequestParam(value = "page", defaultValue = "1") int pageNo,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize)
            throws ServerException {
        TagInfo tagInfo = portalLocalCache.getTagInfo();
        Platform platform = portalLocalCache.getPlatform();
        ModelMap model = new ModelMap();
        model.put("tagInfo", tagInfo);
        
        String[] tids = CommonUtil.split(tid, ",");
        // With no category given, the category of the first tag id is used, so tid=10 alone
        // selects the category that tag 10 belongs to.
        if (StringUtils.isEmpty(cid) && tids.length > 0) { 
            Tag tag = tagInfo.getTagMap().get(tids[0]);
            if (tag != null) {
                cid = String.valueOf(tag.getCategoryId());
            }
        }
        
        Page<CouponDetailVO> page = null;
        OrderType orderType = OrderType.from(order);
        List<TagVO> tagVOs = new ArrayList<TagVO>();
        // An unknown category is cleared here, so the request falls through to the search with no
        // business filter instead of failing.
        if (platform.getBusinessCategoryMap().get(cid) == null) {
            cid = "";
        }
        if (!StringUtils.isEmpty(cid)) {
            // all tag : true, otherwise false
            boolean allTag = true;
            Set<String> selectedBidInTag = new HashSet<String>();
            Set<String> bidInCategory = new HashSet<String>();
            Set<String> bidSet = CommonUtil.list2Map(CommonUtil.split(bid, ","));
            List<Tag> tags = platform.getCidTagMap().get(cid);
            if (tags != null && tags.size() > 0) {
                Set<String> tidSet = CommonUtil.list2Map(tids);
                for(Tag tag : tags) {
                    TagVO tagVO = new TagVO(tag);
                    String id = String.valueOf(tag.getId());
                    Set<String> bids = tagInfo.getTagBidMap().get(id);
                    // A selected tag adds its businesses to the candidates, while every tag of the
                    // category adds its businesses to bidInCategory whether selected or not.
                    if (tidSet.contains(id)) {
                        allTag = false;
                        tagVO.setSelected(true);
                        if (bids != null) {
                            selectedBidInTag.addAll(bids);
                        }
                    }
                    if (bids != null) {
                        bidInCategory.addAll(bids);
                    }
                    tagVOs.add(tagVO);
                }
            } else {
                List<BusinessVO> cidBusinesses = platform.getCidBusinessMap().get(cid);
                if (cidBusinesses != null) {
                    for(BusinessVO businessVO : cidBusinesses) {
                        bidInCategory.add(String.valueOf(businessVO.getId()));
                    }
                }
            }
            if (allTag) {//如果没有选中任何标签，选中全部商家
                // Example: category with tag 10 holding businesses {1,2} and tag 11 holding {2,5};
                // tid=11 gives candidates {2,5}, and no tid gives {1,2,5}.
                selectedBidInTag.addAll(bidInCategory);
            }

            Map<String, BusinessVO> businessMap = platform.getBusinessMap();
            Set<String> selectedBid = new HashSet<String>();
            List<TagVO> businessTagVOs = new ArrayList<TagVO>();
            // A business tag is built only for candidate ids found in the business map; because
            // the set is a HashSet, the order of businessTags is not fixed.
            for(String id : selectedBidInTag) {
                BusinessVO businessVO = businessMap.get(id);
                if(businessVO != null) {
                    TagVO tag = new TagVO(businessVO);
                    businessTagVOs.add(tag);
                    if(bidSet.contains(id)) {
                        tag.setSelected(true);
                        selectedBid.add(id);
                    }
                }
            }
            // When none of the requested bid values is among the candidates, every candidate is
            // searched, so with candidates {2,5}, bid=9 searches {2,5} while bid=5 searches only
            // {5}.
            if (selectedBid.size() == 0) {
                selectedBid.addAll(selectedBidInTag);
            }
            page = searchService.findByBusinessIds(selectedBid.toArray(new String[0]),
                    orderType, pageNo, pageSize, fromCache);
            model.put("cid", cid);
            // The bid written to the model is the resolved set, not the raw parameter, so the page
            // reflects the fallback as well.
            model.put("bid", StringUtils.join(selectedBid, ","));
            model.put("tags", tagVOs);
            model.put("businessTags", businessTagVOs);
            model.put("panel", panel);
        } else {
            // Without a valid category the search receives null in place of an id array, and no
            // tag or business lists are put in the model.
            page = searchService.findByBusinessIds(null,
                    orderType, pageNo, pageSize, fromCache);
        }
        model.put("page", page);
        // The order is written back from OrderType, so the page gets the value the service
        // actually used rather than the raw parameter.
        model.put("order", orderType.getOrder());
        return new ModelAndView("tagsearch", model);
    }
    
    /**
     * 商品类搜索, 结果页
     */
    @RequestMapping(value = "product.do")
    public ModelAndView productSearch(@RequestParam(value = "q", defaultValue = "") String q)
            throws IOException {
        ModelMap model = new ModelMap();
        // Trimming is safe without a null check because the parameter defaults to an empty string.
        q = q.trim();
        //获取相关搜索信息
        try {
            List<String> relateQuery = itemSearchService.relateQuery(q);
            model.put("relativeQuery", relateQuery);
        } catch (ServerException e) {
            logger.error("relate-query failed, q="+q, e);
            // A null entry is put explicitly so the view sees the key even when the related-query
            // lookup fails.
            model.put("relativeQuery", null);
        }
        //获取商品搜索第一页信息
        try {
            // The first page starts at 0 and holds 9 items; productSearchSize below must stay
            // equal to that 9 for paging on the page to line up.
            ProductSearchResult result = itemSearchService.searchItem(q, 0, 9);
            model.put("productSearchData", new AjaxResult<ProductSearchResult>(
                    AjaxResult.SUCCESS, result));
        } catch (ServerException e) {
            logger.error("product-search-1stpage failed, q="+q, e);
            model.put("productSearchData", new AjaxResult<ProductSearchResult>(
                    AjaxResult.FAIL));
        }
        model.put("productSearchSize", 9);
        // Only the copy put in the model is HTML-escaped; the service calls above get the trimmed
        // raw query.
        model.put("q", StringEscapeUtils.escapeHtml(q));
        model.put("businessCount", itemSearchService.getBusinessCount());
        Business bvo = itemSearchService.searchBusiness(q);
        // Business and coupon entries are added only when a business matches the query, so the
        // view must cope with both keys being absent.
        if (bvo != null) {
            List<ItemSearchBusinessDetail.CouponDetail> coupons =
                    itemSearchService.getCouponDetails(bvo.getSite());
            model.put("business", bvo);
            model.put("coupons", coupons);
        }
        return new ModelAndView("productsearch", model);
    }
}
