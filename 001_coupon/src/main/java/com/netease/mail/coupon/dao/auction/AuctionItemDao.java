/*
 * Adds two queries to the generic auction-item DAO; the cache implementation sends both directly
 * to the SQL implementation without caching.
 */
package com.netease.mail.coupon.dao.auction;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;

import java.util.List;

public interface AuctionItemDao extends PolicyGenericDao<AuctionItem> {

	//获取所有可用的拍卖物品
	public List<AuctionItem> getAvailableAuctionItems();

	
	//得到拍卖物品的锁定对象
	public AuctionItem getAuctionItemForUpdate(long id);

}
