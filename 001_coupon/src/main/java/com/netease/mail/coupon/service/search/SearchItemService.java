/*
 * Declares two lookups: one categorized product by business id for a given account, and a paged
 * search for items similar to a named item, using its id, price and type.
 */
package com.netease.mail.coupon.service.search;

import com.netease.mail.coupon.meta.vo.search.CateProductMapVO;
import com.netease.mail.coupon.meta.vo.search.CateProductVO;

public interface SearchItemService {

    /**
     * 根据商品id和用户id获取商品
     *
     * @param businessId 商品id
     * @param accountId 用户id
     * @return
     */
    public CateProductVO getItem(long businessId, long accountId);
    
    public CateProductMapVO  searchSimilarItem(String name, long itemId, long price, int type, int pageNo, int pageSize);

}
