/*
 * Stand-in for a type of the client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.BrandStatInfoWrap;
import com.netease.coupon.search.proto.CategoryStatInfoWrap;
import com.netease.coupon.search.proto.SellerStatInfoWrap;

import java.util.List;

/** One page of a search, the total of matches and the statistics over all matches. Lists are never null. */
public class SearchResult<T> {
    private final T result;
    private final long total;
    private final List<SellerStatInfoWrap> sellerStatInfoList;
    private final List<CategoryStatInfoWrap> categoryStatInfoList;
    private final List<BrandStatInfoWrap> brandStatInfoList;

    public SearchResult(T result, long total, List<SellerStatInfoWrap> sellerStatInfoList,
            List<CategoryStatInfoWrap> categoryStatInfoList, List<BrandStatInfoWrap> brandStatInfoList) {
        this.result = result;
        this.total = total;
        this.sellerStatInfoList = sellerStatInfoList;
        this.categoryStatInfoList = categoryStatInfoList;
        this.brandStatInfoList = brandStatInfoList;
    }

    public T getResult() { return result; }
    public long getTotal() { return total; }
    public List<SellerStatInfoWrap> getSellerStatInfoList() { return sellerStatInfoList; }
    public List<CategoryStatInfoWrap> getCategoryStatInfoList() { return categoryStatInfoList; }
    public List<BrandStatInfoWrap> getBrandStatInfoList() { return brandStatInfoList; }
}
