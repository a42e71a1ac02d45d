/*
 * Binds GenericDao to BusinessCategory and adds no methods of its own.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.business.BusinessCategory;

public interface BusinessCategoryDao extends GenericDao<BusinessCategory> {

}
