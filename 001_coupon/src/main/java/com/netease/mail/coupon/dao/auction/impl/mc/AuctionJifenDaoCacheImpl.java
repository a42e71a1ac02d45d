/*
 * Caches auction Jifen records in front of the SQL DAO. getRecord reads a list cache keyed by item
 * and member, while the other two queries pass through to SQL. update writes to SQL before
 * clearing cached state.
 */
package com.netease.mail.coupon.dao.auction.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.auction.AuctionJifenDao;
import com.netease.mail.coupon.dao.auction.impl.sql.AuctionJifenDaoImpl;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.meta.po.auction.AuctionJifen;

import java.util.List;

public class AuctionJifenDaoCacheImpl extends PolicyGenericDaoCacheImpl<AuctionJifen, AuctionJifenDaoImpl>
		implements AuctionJifenDao {

	@Override
	public List<AuctionJifen> getRecordsByItemId(long id) {
		return ((AuctionJifenDaoImpl) this.getTarget()).getRecordsByItemId(id);
	}

	@Override
	public AuctionJifen getRecordForUpdate(long itemId, long memberId) {
		return ((AuctionJifenDaoImpl) this.getTarget()).getRecordForUpdate(itemId, memberId);
	}


	@Override
	@Event(events = { "Add", "Delete" }, ids = { "ItemId", "MemberId" })
	public List<AuctionJifen> getRecord(long itemId, long memberId) {
		return getListFromCache(itemId, itemId, memberId);

	}

	@Override
	public boolean update(AuctionJifen object) {
		boolean isSucc = ((AuctionJifenDaoImpl) this.getTarget()).update(object);
		if (isSucc) {
			// After a successful update, this raises a Delete event, which is one of the events
			// getRecord's list cache is registered for, then evicts the object entry by id. Unlike
			// the item DAO, a failed eviction here is silently ignored.
			this.notifyDeleteEvent(object);
			this.getObjectCacheManager().removeObjectById(object.getId());
		}
		return isSucc;
	}
}
