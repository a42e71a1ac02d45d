/*
 * Caches auction records by item id over the SQL DAO. getRecordsByItemId reads a list cache
 * registered for Add and Delete events on ItemId, and update writes through to SQL.
 */
package com.netease.mail.coupon.dao.auction.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.auction.AuctionRecordDao;
import com.netease.mail.coupon.dao.auction.impl.sql.AuctionRecordDaoImpl;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.meta.po.auction.AuctionRecord;

import java.util.List;

public class AuctionRecordDaoCacheImpl extends PolicyGenericDaoCacheImpl<AuctionRecord, AuctionRecordDaoImpl>
		implements AuctionRecordDao {

	@Override
	@Event(events = { "Add", "Delete" }, ids = "ItemId")
	public List<AuctionRecord> getRecordsByItemId(long itemId) {
		return getListFromCache(itemId, itemId);
	}

	@Override
	public boolean update(AuctionRecord record) {
		boolean isSucc = ((AuctionRecordDaoImpl) this.getTarget()).update(record);
		if (isSucc) {
			// Only a successful update raises the Delete event and evicts the record by id, so
			// neither the item's cached list nor the object entry is left stale.
			this.notifyDeleteEvent(record);
			this.getObjectCacheManager().removeObjectById(record.getId());
		}
		return isSucc;
	}
}
