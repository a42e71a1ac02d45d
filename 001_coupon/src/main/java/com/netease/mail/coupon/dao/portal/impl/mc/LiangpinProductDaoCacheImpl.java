/*
 * Caching layer over the SQL LiangpinProduct DAO that serves the full product list from the cache.
 */
package com.netease.mail.coupon.dao.portal.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.portal.LiangpinProductDao;
import com.netease.mail.coupon.dao.portal.impl.sql.LiangpinProductDaoImpl;
import com.netease.mail.coupon.meta.po.portal.LiangpinProduct;

import java.util.List;

public class LiangpinProductDaoCacheImpl extends GenericDaoCacheImpl<LiangpinProduct, LiangpinProductDaoImpl>
		implements LiangpinProductDao {

	@Event(events={"Add","Delete","Update"})
	@Override
	public List<LiangpinProduct> findAll() {
		// An empty key array means every caller shares one cached list entry; the Event annotation
		// links that entry to Add, Delete and Update events.
		return this.getListFromCacheNoPolicy(new Object[] {});
	}

}
