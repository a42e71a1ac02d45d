/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). Hits of one seller site.
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class SellerStatInfoWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String site;
    private final long hitCount;

    public SellerStatInfoWrap(String site, long hitCount) {
        this.site = site;
        this.hitCount = hitCount;
    }

    public String getSite() { return site; }
    public long getHitCount() { return hitCount; }
}
