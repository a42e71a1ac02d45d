/*
 * Adds one lookup of auction records by item id, which the cache implementation serves from a list
 * cache keyed by that id.
 */
package com.netease.mail.coupon.dao.auction;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.auction.AuctionRecord;

import java.util.List;

public interface AuctionRecordDao extends PolicyGenericDao<AuctionRecord> {

	//根据拍卖物品ID得到拍卖记录
	List<AuctionRecord> getRecordsByItemId(long itemId);

}
