/*
 * Declares coupon category data access using only the inherited generic DAO operations.
 */
package com.netease.mail.coupon.dao.coupon;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.coupon.CouponCategory;

public interface CouponCategoryDao extends GenericDao<CouponCategory>{

}
