/*
 * Extends GenericDao for BusinessSearchCat with a list lookup by category id, taken as a boxed
 * Long.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.business.BusinessSearchCat;

import java.util.List;

public interface BusinessSearchCatDao extends GenericDao<BusinessSearchCat> {

    List<BusinessSearchCat> findByCategoryId(Long categoryId);
}
