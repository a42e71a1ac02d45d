/*
 * Stand-in for the seller registry client of the NetEase coupon search cluster (reached over TCP in production;
 * here in-process over LocalSearchStore, shared by every client).
 */
package com.netease.coupon.search.client;

import com.netease.coupon.search.proto.FeedErrorInfoWrap;
import com.netease.coupon.search.proto.SellerProto;
import com.netease.coupon.search.proto.SellerWrap;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SellerClientImpl implements ISellerClient {
    @Override
    public void init(String ip, int port) {
        LocalSearchStore.connect("seller", ip, port);
    }

    /** Registers the seller, or replaces it. */
    @Override
    public void addSeller(SellerProto.Seller seller) {
        LocalSearchStore.sellers.put(seller.getId(), new SellerWrap(seller));
    }

    @Override
    public void updateSeller(SellerProto.Seller seller) {
        LocalSearchStore.sellers.put(seller.getId(), new SellerWrap(seller));
    }

    @Override
    public void deleteSeller(long sellerId) {
        LocalSearchStore.sellers.remove(sellerId);
        LocalSearchStore.feedErrors.remove(sellerId);
    }

    @Override
    public SellerWrap getSeller(long sellerId) {
        return LocalSearchStore.sellers.get(sellerId);
    }

    /** S_OK for a well-formed http(s) URL with a host or a file URL (the feed is not fetched here). */
    @Override
    public String checkFeedUrl(long sellerId, String url, boolean full) {
        try {
            URL u = new URL(url);
            if (u.getProtocol().equals("file") || u.getProtocol().startsWith("http") && !u.getHost().isEmpty()) {
                return "S_OK";
            }
        } catch (Exception e) {
            // not a URL: recorded below
        }
        LocalSearchStore.feedErrors(sellerId).add(new FeedErrorInfoWrap(url, full, "E_INVALID_URL", System.currentTimeMillis()));
        return "E_INVALID_URL";
    }

    @Override
    public List<FeedErrorInfoWrap> getFeedErrorInfos(long sellerId) {
        return new ArrayList<FeedErrorInfoWrap>(LocalSearchStore.feedErrors(sellerId));
    }

    @Override
    public void clearFeedErrorInfo(long sellerId) {
        LocalSearchStore.feedErrors.remove(sellerId);
    }
}
