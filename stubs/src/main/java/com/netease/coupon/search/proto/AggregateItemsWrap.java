/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). A group of same-product items; the in-process search puts one item in each group.
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AggregateItemsWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<ItemWrap> itemList;

    public AggregateItemsWrap(List<ItemWrap> itemList) {
        this.itemList = new ArrayList<ItemWrap>(itemList);
    }

    public List<ItemWrap> getItemList() {
        return itemList;
    }
}
