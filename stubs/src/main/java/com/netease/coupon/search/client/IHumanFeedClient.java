/*
 * Stand-in for the manual item feed client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.SearchProtos;

public interface IHumanFeedClient {
    void init(String ip, int port);
    void addItem(SearchProtos.ItemProto item);
    void updateItem(SearchProtos.ItemProto item);
    void deleteItem(SearchProtos.ItemProto item);
}
