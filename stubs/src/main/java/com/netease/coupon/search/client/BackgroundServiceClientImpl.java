/*
 * Stand-in for the index admin operations client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.client.LocalSearchStore.Item;

import java.util.List;

public class BackgroundServiceClientImpl implements IBackgroundServiceClient {
    @Override
    public void init(String ip, int port) {
        LocalSearchStore.connect("background", ip, port);
    }

    /** Sets the score (sort rank) of the items. */
    @Override
    public void promoteItemOrder(List<Long> itemIds, int score) {
        LocalSearchStore.items.values().stream().filter(i -> itemIds.contains(i.id)).forEach(i -> i.score = score);
    }

    @Override
    public void changeItemsCategory(List<Long> itemIds, int score, int categoryId) {
        LocalSearchStore.items.values().stream().filter(i -> itemIds.contains(i.id)).forEach(i -> {
            i.score = score;
            i.categoryId = categoryId;
        });
    }

    /** Stores the compressed image link of the item and returns it; null when there is no such item. */
    @Override
    public String updateItemCompressImageLink(long id, String link) {
        Item item = LocalSearchStore.itemById(id);
        if (item == null) {
            return null;
        }
        item.compressImageLink = link;
        return link;
    }
}
