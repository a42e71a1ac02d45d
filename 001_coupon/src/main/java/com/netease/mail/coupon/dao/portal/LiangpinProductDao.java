/*
 * Data-access contract for LiangpinProduct records, adding a lookup that returns the whole list
 * with no conditions.
 */
package com.netease.mail.coupon.dao.portal;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.portal.LiangpinProduct;

import java.util.List;

public interface LiangpinProductDao extends GenericDao<LiangpinProduct> {

	List<LiangpinProduct> findAll();
}
