/*
 * Binds GenericDao to FrontBusinessCategory without declaring any further queries or methods.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.business.FrontBusinessCategory;

public interface FrontBusinessCategoryDao extends GenericDao<FrontBusinessCategory> {

}
