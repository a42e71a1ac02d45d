/*
 * Declares one call that records the winner of an auction item, failing with ServerException.
 */
package com.netease.mail.coupon.service.mail;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;

public interface MailClubService {
    
    void auctionWinner(AuctionItem item) throws ServerException;
    
}
