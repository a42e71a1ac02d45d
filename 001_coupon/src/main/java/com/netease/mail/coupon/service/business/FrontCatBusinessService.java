/*
 * Declares the operations on records that link a front category to a business. They are saved,
 * updated, loaded and deleted by id. They can also be listed raw, or as view objects for a single
 * category id.
 */
package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.meta.po.business.FrontCatBusiness;
import com.netease.mail.coupon.meta.vo.business.FrontCatBusinessVO;

import java.util.List;

public interface FrontCatBusinessService {

	void saveFrontCatBusiness(FrontCatBusiness frontCatBusiness);

	void updateFrontCatBusiness(FrontCatBusiness frontCatBusiness);

	List<FrontCatBusiness> findAll();
	
	/**
	 * Returns view objects rather than stored records, selected by the category id.
	 */
	List<FrontCatBusinessVO> findFrontCatBusinessVO(Long catId);

	FrontCatBusiness loadFrontCatBusiness(Long id);
	
	/**
	 * 删除指定FrontCatBusiness对象
	 * 
	 * @param id
	 * @return
	 */
	public Boolean deleteFrontCatBusiness(Long id);
}
