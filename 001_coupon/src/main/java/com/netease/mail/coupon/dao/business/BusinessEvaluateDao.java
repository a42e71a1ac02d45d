/*
 * Extends PolicyGenericDao for BusinessEvaluate with a lookup by business id that returns a single
 * record.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.business.BusinessEvaluate;

public interface BusinessEvaluateDao extends PolicyGenericDao<BusinessEvaluate> {

    BusinessEvaluate loadByBusinessId(Long businessId);

}
