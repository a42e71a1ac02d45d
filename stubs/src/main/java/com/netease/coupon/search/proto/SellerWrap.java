/*
 * Stand-in for a result type of the NetEase coupon search cluster (reached over TCP in production; here
 * in-process). A registered seller (shop).
 */
package com.netease.coupon.search.proto;

import java.io.Serializable;

public class SellerWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    private final SellerProto.Seller seller;

    public SellerWrap(SellerProto.Seller seller) {
        this.seller = seller;
    }

    public long getId() { return seller.getId(); }
    public String getEmail() { return seller.getEmail(); }
    public String getName() { return seller.getName(); }
    public String getSite() { return seller.getSite(); }
    public String getFullFeedUrl() { return seller.getFullFeedUrl(); }
    public String getPartFeedUrl() { return seller.getPartFeedUrl(); }
    public int getStatus() { return seller.getStatus(); }
    public boolean getForbidden() { return seller.getForbidden(); }
    public long getLastFullUpdateTime() { return seller.getLastFullUpdateTime(); }
    public long getLastPartUpdateTime() { return seller.getLastPartUpdateTime(); }
    public long getOnlineTime() { return seller.getOnlineTime(); }
}
