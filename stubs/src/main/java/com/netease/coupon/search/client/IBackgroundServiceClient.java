/*
 * Stand-in for the index admin operations client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import java.util.List;

public interface IBackgroundServiceClient {
    void init(String ip, int port);
    void promoteItemOrder(List<Long> itemIds, int score);
    void changeItemsCategory(List<Long> itemIds, int score, int categoryId);
    String updateItemCompressImageLink(long id, String link);
}
