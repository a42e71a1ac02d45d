/*
 * Stand-in for the manual item feed client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.SearchProtos;

public class HumanFeedClientImpl implements IHumanFeedClient {
    @Override
    public void init(String ip, int port) {
        LocalSearchStore.connect("human feed", ip, port);
    }

    /** Adds or replaces the item of (sellerId, itemId). */
    @Override
    public void addItem(SearchProtos.ItemProto item) {
        LocalSearchStore.putItem(item);
    }

    @Override
    public void updateItem(SearchProtos.ItemProto item) {
        LocalSearchStore.putItem(item);
    }

    /** Removes the item of (sellerId, itemId). */
    @Override
    public void deleteItem(SearchProtos.ItemProto item) {
        LocalSearchStore.removeItem(item);
    }
}
