/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). A brand of the brand library.
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class BrandWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final TagSearchProto.Brand brand;
    private final long id;
    private final String largeLogoUrl;

    public BrandWrap(TagSearchProto.Brand brand, long id, String largeLogoUrl) {
        this.brand = brand;
        this.id = id;
        this.largeLogoUrl = largeLogoUrl;
    }

    public long getId() { return id; }
    public String getLargeLogoUrl() { return largeLogoUrl; }
    public String getName() { return brand.getName(); }
    public String getDescription() { return brand.getDescription(); }
    public String getLogoUrl() { return brand.getLogoUrl(); }
    public int getCategoryId() { return brand.getCategoryId(); }
    public int getPosition() { return brand.getPosition(); }
    public boolean getRecommend() { return brand.getRecommend(); }
}
