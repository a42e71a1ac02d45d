/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). A category that has hits.
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class CategoryStatInfoWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int categoryId;

    public CategoryStatInfoWrap(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() { return categoryId; }
}
