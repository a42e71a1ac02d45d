/*
 * Stand-in for the seller registry client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.FeedErrorInfoWrap;
import com.netease.coupon.search.proto.SellerProto;
import com.netease.coupon.search.proto.SellerWrap;

import java.util.List;

public interface ISellerClient {
    void init(String ip, int port);
    void addSeller(SellerProto.Seller seller);
    void updateSeller(SellerProto.Seller seller);
    void deleteSeller(long sellerId);
    /** null when the seller is not registered. */
    SellerWrap getSeller(long sellerId);
    /** "S_OK" when the feed URL is usable, another code name otherwise (then recorded as a feed error). */
    String checkFeedUrl(long sellerId, String url, boolean full);
    List<FeedErrorInfoWrap> getFeedErrorInfos(long sellerId);
    void clearFeedErrorInfo(long sellerId);
}
