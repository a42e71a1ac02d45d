/*
 * AnnouncementDao for the cache layer whose four listing methods never touch the cache and
 * delegate straight to the SQL implementation. Each call therefore queries the database using the
 * current time.
 */
package com.netease.mail.coupon.dao.portal.impl.mc;

import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.portal.AnnouncementDao;
import com.netease.mail.coupon.dao.portal.impl.sql.AnnouncementDaoImpl;
import com.netease.mail.coupon.meta.po.portal.Announcement;

import java.util.List;

public class AnnouncementDaoCacheImpl extends GenericDaoCacheImpl<Announcement, AnnouncementDaoImpl> implements AnnouncementDao {

	@Override
	// 当前有效
	public List<Announcement> findByCurrent() {
		return this.getTarget().findByCurrent();
	}

	@Override
	// 将上线
	public List<Announcement> findByToBeOnline() {
		return this.getTarget().findByToBeOnline();
	}

	@Override
	// 历史
	public List<Announcement> findByHistory() {
		return this.getTarget().findByHistory();
	}

	/**
	 * Uncached like the other listings; on the SQL side this list is returned through
	 * queryListOrIds instead of queryObjects.
	 */
	@Override
	public List<Announcement> findAvailableItems() {
		return this.getTarget().findAvailableItems();
	}

}
