/*
 * Declares product search. It offers a paged item query returning a ProductSearchResult, business
 * and coupon-detail lookups by an attribute string, a total business count and related search
 * terms. The query methods may throw ServerException.
 */
package com.netease.mail.coupon.service.search;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.search.ItemSearchBusinessDetail;
import com.netease.mail.coupon.meta.po.search.ProductSearchResult;

import java.util.List;

/**
 * 商品搜索
 * 
 */
public interface ItemSearchService {

    public ProductSearchResult searchItem(String query, int pageNo, int pageSize) throws ServerException;
    
    public Business searchBusiness(String attr);
    
    public List<ItemSearchBusinessDetail.CouponDetail> getCouponDetails(String attr);

    /**
     * 获取所有的商品数
     * @return
     */
    public int getBusinessCount();

    /**
     * 相关搜索词
     * @param query
     * @return
     * @throws ServerException
     */
    public List<String> relateQuery(String query) throws ServerException;
    
}
