/*
 * Extends PolicyGenericDao for BusinessService and adds a list lookup by primitive long business
 * id.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.business.BusinessService;

import java.util.List;

public interface BusinessServiceDao extends PolicyGenericDao<BusinessService> {
    List<BusinessService> findByBusinessId(long businessId);
}
