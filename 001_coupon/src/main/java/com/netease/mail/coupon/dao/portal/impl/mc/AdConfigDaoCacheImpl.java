/*
 * Caching layer over the SQL AdConfig DAO. Lookups by ad type are served from a cached list keyed
 * on the type, and updates go to the database before the cached object for that id is dropped.
 */
package com.netease.mail.coupon.dao.portal.impl.mc;

import com.netease.framework.dao.mc.event.annotation.Event;
import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.portal.AdConfigDao;
import com.netease.mail.coupon.dao.portal.impl.sql.AdConfigDaoImpl;
import com.netease.mail.coupon.meta.po.portal.AdConfig;

import java.util.List;

public class AdConfigDaoCacheImpl extends GenericDaoCacheImpl<AdConfig, AdConfigDaoImpl> implements AdConfigDao {

	/**
	 * The cache key is the adType value alone; the Event annotation ties this list to Add, Delete
	 * and Update events on AdType.
	 */
	@Event(events={"Add","Delete","Update"}, ids={"AdType"})
	@Override
	public List<AdConfig> findAdConfigByType(String adType) {
		return this.getListFromCacheNoPolicy(new Object[] { adType });
	}

	@Override
	public boolean update(AdConfig adConfig) {
		// The database write comes first, so eviction happens only after a successful update; on
		// failure the cached object is left in place.
		boolean isSucc = this.getTarget().update(adConfig);
		if (isSucc) {
			// 更新之后，删除ID那个缓存
			this.getObjectCacheManager().removeObjectById(adConfig.getId());
		}
		return isSucc;
	}

}
