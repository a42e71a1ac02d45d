/*
 * Immutable cache entry holding a list of ItemSearchDetail together with its update time, a total
 * count and an invalid count.
 */
package com.netease.mail.coupon.meta.po.search;

import java.util.List;

public class ItemSearchDetailCacheElement {
    private final long updateTime;
    private final List<ItemSearchDetail> data;
    private final int totalCount;
    private final int invalidCount;

    public long getUpdateTime() {
        return updateTime;
    }

    public List<ItemSearchDetail> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    /**
     * Stores the list reference as given. totalCount and invalidCount are kept as passed and are
     * not computed from data.size().
     */
    public ItemSearchDetailCacheElement(long updateTime_, List<ItemSearchDetail> data_, int totalCount_, int invalidCount_) {
        updateTime = updateTime_;
        data = data_;
        totalCount = totalCount_;
        invalidCount = invalidCount_;
    }
}
