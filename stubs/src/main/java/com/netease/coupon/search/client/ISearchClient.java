/*
 * Stand-in for the item search client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.AggregateItemsWrap;
import com.netease.coupon.search.proto.ItemWrap;
import com.netease.coupon.search.proto.SearchProtos;

import java.util.List;

public interface ISearchClient {
    void init(String ip, int port);
    SearchResult<List<AggregateItemsWrap>> searchItems(SearchProtos.QueryParam param);
    SearchResult<List<AggregateItemsWrap>> searchItemsByCategoryId(int categoryId, int minScore, int start, int limit,
            boolean statistics);
    SearchResult<List<AggregateItemsWrap>> searchByBrandId(long brandId, long start, long limit, boolean statistics);
    SearchResult<List<AggregateItemsWrap>> searchItemsByTagId(long tagId, int start, int limit, boolean statistics);
    ItemWrap getItem(long md5High, long md5Low);
}
