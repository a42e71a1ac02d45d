/*
 * Data-access contract for Announcement records, adding four parameterless listings; each
 * implementation decides which time window a listing covers.
 */
package com.netease.mail.coupon.dao.portal;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.portal.Announcement;

import java.util.List;

public interface AnnouncementDao extends GenericDao<Announcement> {
	public List<Announcement> findByCurrent();

	public List<Announcement> findByToBeOnline();

	public List<Announcement> findByHistory();

	public List<Announcement> findAvailableItems();
}
