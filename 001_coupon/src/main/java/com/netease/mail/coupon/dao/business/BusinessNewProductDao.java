/*
 * Extends PolicyGenericDao for BusinessNewProduct and adds a list lookup keyed by a primitive long
 * business id, so callers cannot pass null.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;

import java.util.List;

public interface BusinessNewProductDao extends PolicyGenericDao<BusinessNewProduct> {

    List<BusinessNewProduct> findByBusinessId(long businessId);

}
