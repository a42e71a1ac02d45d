/*
 * Data-access contract for AdConfig records that adds a lookup of every config sharing one ad
 * type.
 */
package com.netease.mail.coupon.dao.portal;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.portal.AdConfig;

import java.util.List;

public interface AdConfigDao extends GenericDao<AdConfig> {
	public List<AdConfig> findAdConfigByType(String adType);
}
