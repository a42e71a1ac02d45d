/*
 * Data-access contract for Ad records, adding a parameterless find that returns a list of ads.
 */
package com.netease.mail.coupon.dao.portal;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.portal.Ad;

import java.util.List;

public interface AdDao extends GenericDao<Ad> {
	public List<Ad> find();
}
