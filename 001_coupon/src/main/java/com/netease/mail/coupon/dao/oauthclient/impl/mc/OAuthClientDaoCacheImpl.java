/*
 * Wraps the SQL OAuth client DAO with a cache. On a successful update it fires a delete event and
 * evicts the cached entry by id, so later reads miss the old copy; a failed update leaves the
 * cache as it was.
 */
package com.netease.mail.coupon.dao.oauthclient.impl.mc;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoCacheImpl;
import com.netease.mail.coupon.dao.oauthclient.OAuthClientDao;
import com.netease.mail.coupon.dao.oauthclient.impl.sql.OAuthClientDaoImpl;
import com.netease.mail.coupon.meta.po.oauthclient.OAuthClient;

public class OAuthClientDaoCacheImpl extends PolicyGenericDaoCacheImpl<OAuthClient, OAuthClientDaoImpl> implements OAuthClientDao{

	@Override
	public boolean update(OAuthClient data) {
		boolean isSucc = getTarget().update(data);
		if(isSucc) {
			this.notifyDeleteEvent(data);
			getObjectCacheManager().removeObjectById(data.getId());
		}
		return isSucc;
	}
}
