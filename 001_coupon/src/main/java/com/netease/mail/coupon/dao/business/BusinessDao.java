/*
 * Extends GenericDao for Business with one extra query, findRecommended, which takes no arguments.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.business.Business;

import java.util.List;

public interface BusinessDao extends GenericDao<Business> {

    List<Business> findRecommended();
}
