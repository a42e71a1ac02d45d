/*
 * Declares the operations on the remote seller feed service: registering or updating a seller,
 * reading a seller by id and reading its feed error records.
 */
package com.netease.mail.coupon.service.seller;

import com.netease.coupon.search.proto.FeedErrorInfoWrap;
import com.netease.coupon.search.proto.SellerProto;
import com.netease.coupon.search.proto.SellerWrap;

import java.util.List;

public interface SellerFeedService {

    void addSeller(SellerProto.Seller.Builder seller);

    void updateSeller(SellerProto.Seller.Builder seller);

    List<FeedErrorInfoWrap> findFeedErrorInfos(Long sellerId);

    SellerWrap loadSeller(long sellerId);

}
