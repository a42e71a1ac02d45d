/*
 * Declares the contract for saving, updating and listing business evaluation records, and for
 * loading one by its id and business id or by business id alone.
 */
package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.meta.po.business.BusinessEvaluate;

import java.util.List;

public interface BusinessEvaluateService {

	void saveBusinessEvaluate(BusinessEvaluate businessEvaluate);

	void updateBusinessEvaluate(BusinessEvaluate businessEvaluate);

	List<BusinessEvaluate> findAll();

	BusinessEvaluate loadBusinessEvaluate(Long id, Long businessId);

	BusinessEvaluate loadByBusinessId(Long businessId);

}
