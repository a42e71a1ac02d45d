/*
 * Registers and updates sellers on a remote feed service and checks their feed URLs. addSeller and
 * updateSeller run the same steps: clear old feed errors, store the seller as NOT_SUBMIT, check
 * the full and the partial feed URL, then store FATAL_ERROR and fail if either check is not S_OK,
 * or store SUBMIT otherwise. Every failure in those steps becomes a FeedException, while the two
 * read methods log errors and return null. Each method fetches a fresh client from
 * SellerFeedClient.
 */
package com.netease.mail.coupon.service.seller.impl;

import com.netease.coupon.search.client.ISellerClient;
import com.netease.coupon.search.proto.FeedErrorInfoWrap;
import com.netease.coupon.search.proto.SellerProto;
import com.netease.coupon.search.proto.SellerWrap;
import com.netease.mail.coupon.exception.service.FeedException;
import com.netease.mail.coupon.meta.enums.seller.CheckFeedCode;
import com.netease.mail.coupon.meta.enums.seller.SellerStatus;
import com.netease.mail.coupon.service.client.SellerFeedClient;
import com.netease.mail.coupon.service.seller.SellerFeedService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sellerFeedService")
public class SellerFeedServiceImpl implements SellerFeedService {

    private static final Logger log = Logger.getLogger(SellerFeedServiceImpl.class);

    @Autowired
    private SellerFeedClient sellerFeedClient;

    @Override
    public void addSeller(SellerProto.Seller.Builder seller) {
        // A client is obtained on each call rather than kept in a field.
        ISellerClient client = sellerFeedClient.getClient();
        try {
            // Earlier feed error records are removed before the new checks run.
            clearFeedErrorInfos(seller.getId());
            // The seller is stored as NOT_SUBMIT before any check, so a failure part way through
            // leaves it as NOT_SUBMIT or FATAL_ERROR, never SUBMIT.
            seller.setStatus(SellerStatus.NOT_SUBMIT.getSign());
            client.addSeller(seller.build());

            // Both URLs are checked before either result is examined; the boolean flag marks the
            // full feed (true) versus the partial feed (false).
            String fullCode = client.checkFeedUrl(seller.getId(), seller.getFullFeedUrl(), true);
            String partCode = client.checkFeedUrl(seller.getId(), seller.getPartFeedUrl(), false);

            // Codes are compared with the enum constant's name. A null code throws
            // NullPointerException, which the catch below also turns into FeedException.
            if (!fullCode.equals(CheckFeedCode.S_OK.name())) {
                seller.setStatus(SellerStatus.FATAL_ERROR.getSign());
                client.updateSeller(seller.build());
                // The FATAL_ERROR status is already saved; this throw only routes control to the
                // catch, whose message the caller then receives.
                throw new Exception("全量feed url校验失败");
            }
            if (!partCode.equals(CheckFeedCode.S_OK.name())) {
                seller.setStatus(SellerStatus.FATAL_ERROR.getSign());
                client.updateSeller(seller.build());
                throw new Exception("部分量feed url校验失败");
            }
            seller.setStatus(SellerStatus.SUBMIT.getSign());
            client.updateSeller(seller.build());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new FeedException(e.getMessage());
        }
    }

    @Override
    public void updateSeller(SellerProto.Seller.Builder seller) {

        ISellerClient client = sellerFeedClient.getClient();

        try {
            clearFeedErrorInfos(seller.getId());
            seller.setStatus(SellerStatus.NOT_SUBMIT.getSign());
            // The only difference from addSeller is that the first save is an update of an
            // existing seller.
            client.updateSeller(seller.build());

            String fullCode = client.checkFeedUrl(seller.getId(), seller.getFullFeedUrl(), true);
            String partCode = client.checkFeedUrl(seller.getId(), seller.getPartFeedUrl(), false);

            if (!fullCode.equals(CheckFeedCode.S_OK.name())) {
                seller.setStatus(SellerStatus.FATAL_ERROR.getSign());
                client.updateSeller(seller.build());
                throw new Exception("全量feed url校验失败");
            }
            if (!partCode.equals(CheckFeedCode.S_OK.name())) {
                seller.setStatus(SellerStatus.FATAL_ERROR.getSign());
                client.updateSeller(seller.build());
                throw new Exception("部分量feed url校验失败");
            }
            seller.setStatus(SellerStatus.SUBMIT.getSign());
            client.updateSeller(seller.build());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new FeedException(e.getMessage());
        }
    }

    @Override
    public List<FeedErrorInfoWrap> findFeedErrorInfos(Long sellerId) {
        ISellerClient client = sellerFeedClient.getClient();
        try {
            // A null return means the remote call failed, not that the seller has no errors.
            return client.getFeedErrorInfos(sellerId);

        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    public SellerWrap loadSeller(long sellerId) {
        ISellerClient client = sellerFeedClient.getClient();
        try {
            // As above, a null return signals a failed call.
            return client.getSeller(sellerId);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Declares a checked Exception so that add and update handle its failures inside their own
     * catch blocks.
     */
    private void clearFeedErrorInfos(Long sellerId) throws Exception {
        ISellerClient client = sellerFeedClient.getClient();
        client.clearFeedErrorInfo(sellerId);
    }
}
