/*
 * Immutable page of product search results: the ItemSearchDetail list, whether more results exist,
 * and a count. The constructor sets all three once.
 */
package com.netease.mail.coupon.meta.po.search;

import java.util.List;

public class ProductSearchResult {
    private final List<ItemSearchDetail> product;
    private final Boolean hasMore;
    private final Integer count;

    public List<ItemSearchDetail> getProduct() {
        return product;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Keeps the list reference as given. The boxed hasMore and count may be null if the caller
     * passes null.
     */
    public ProductSearchResult(List<ItemSearchDetail> product_, Boolean hasMore_, Integer count_) {
        product = product_;
        hasMore = hasMore_;
        count = count_;
    }
}
