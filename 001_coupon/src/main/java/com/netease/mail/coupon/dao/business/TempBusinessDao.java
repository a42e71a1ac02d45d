/*
 * Extends GenericDao for TempBusiness with a single-record lookup by business id.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.business.TempBusiness;

public interface TempBusinessDao extends GenericDao<TempBusiness> {

    TempBusiness loadByBusinessId(Long businessId);

}
