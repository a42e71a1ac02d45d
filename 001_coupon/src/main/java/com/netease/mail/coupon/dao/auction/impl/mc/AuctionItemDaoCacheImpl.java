/*
 * Wraps the SQL auction-item DAO with a cache layer. The two item queries go straight to the SQL
 * target, and getAll is served from a cached list. update writes through to SQL, then evicts the
 * object's cache entry by id.
 */
package com.netease.mail.coupon.dao.auction.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.auction.AuctionItemDao;
import com.netease.mail.coupon.dao.auction.impl.sql.AuctionItemDaoImpl;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;

import java.util.List;

public class AuctionItemDaoCacheImpl extends PolicyGenericDaoCacheImpl<AuctionItem, AuctionItemDaoImpl>
		implements AuctionItemDao {

	@Override
	public AuctionItem getAuctionItemForUpdate(long itemId) {
		return ((AuctionItemDaoImpl) this.getTarget()).getAuctionItemForUpdate(itemId);
	}

	@Override
	public List<AuctionItem> getAvailableAuctionItems() {
		return ((AuctionItemDaoImpl) this.getTarget()).getAvailableAuctionItems();
	}

	@Override
	public boolean update(AuctionItem object) {
		boolean isSucc = ((AuctionItemDaoImpl) this.getTarget()).update(object);
		if (isSucc) {
			// Eviction runs only after a successful SQL update, so the cached object is not served
			// stale. A failed removal is only printed to standard output, and the method still
			// returns true.
			if (!this.getObjectCacheManager().removeObjectById(object.getId())) {
				System.out.println("!!!Auction Fatal: cache remove failed!");
			}
		}
		return isSucc;
	}

	@Override
	@Event(events = { "Add", "Delete" }, ids = "virtualKey")
	public List<AuctionItem> getAll() {
		return getListFromCacheNoPolicy(true);

	}

}
