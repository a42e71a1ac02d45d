/*
 * Appends records for an item and lists them by item id; addRecords reports success as a boolean.
 */
package com.netease.mail.coupon.service.auction;

import com.netease.mail.coupon.meta.po.auction.AuctionRecord;

import java.util.List;

public interface AuctionRecordService {
    public boolean addRecords(long memberId, String uid, long itemId, int jifen);
    public List<AuctionRecord> getRecordsByItemId(long itemId);
}
