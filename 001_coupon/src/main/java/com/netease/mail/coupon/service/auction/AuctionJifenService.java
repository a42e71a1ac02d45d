/*
 * Access to per-member, per-item jifen rows. Lookups take memberId first, while addAuctionJifen
 * takes itemId first.
 */
package com.netease.mail.coupon.service.auction;

import com.netease.mail.coupon.meta.po.auction.AuctionJifen;

import java.util.List;

public interface AuctionJifenService {
    public boolean updateAuctionJifen(AuctionJifen ajifen);
    public void addAuctionJifen(long itemId, long memberId, String uid);
    public AuctionJifen getAuctionJifenForUpdate(long memberId, long itemId);
    public AuctionJifen getAuctionJifen(long memberId, long itemId);
    public List<AuctionJifen> getAuctionJifenList(long itemId);
}
