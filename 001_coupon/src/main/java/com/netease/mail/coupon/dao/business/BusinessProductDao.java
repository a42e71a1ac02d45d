/*
 * Extends PolicyGenericDao for BusinessProduct with one list lookup by primitive business id,
 * which cannot be null.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.business.BusinessProduct;

import java.util.List;

public interface BusinessProductDao extends PolicyGenericDao<BusinessProduct> {

    List<BusinessProduct> findByBusinessId(long businessId);

}
