/*
 * Adds auction Jifen record lookups by item, and by item and member, plus a by-item-and-member
 * load for update; in the cache implementation only getRecord is cached.
 */
package com.netease.mail.coupon.dao.auction;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.auction.AuctionJifen;

import java.util.List;

public interface AuctionJifenDao extends PolicyGenericDao<AuctionJifen> {

	//根据拍卖物品Id得到拍卖积分记录
	public List<AuctionJifen> getRecordsByItemId(long id);

	//根据拍卖物品ID以及用户ID得到积分记录的锁定对象
	public AuctionJifen getRecordForUpdate(long itemId, long memberId);


	public List<AuctionJifen> getRecord(long itemId, long memberId);

}
