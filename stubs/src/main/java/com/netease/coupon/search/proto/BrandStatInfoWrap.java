/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). A brand that has hits.
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class BrandStatInfoWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long brandId;

    public BrandStatInfoWrap(long brandId) {
        this.brandId = brandId;
    }

    public long getBrandId() { return brandId; }
}
