/*
 * Declares the operations on business service records. They can be listed by business id, filtered
 * by service code and business id, or paged by an example condition. Single records are loaded and
 * deleted by id together with an owning id. All services of a business can also be deleted at
 * once. Records are saved and updated either one object at a time or through a bulk overload that
 * takes parallel arrays and time strings. The implementation decides validation, ordering and
 * cache behaviour.
 */
package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;

import java.util.List;

public interface BusinessServiceService {

	/**
	 * 取商家服务列表
	 * 
	 * @param businessId
	 * @return
	 */
	public List<com.netease.mail.coupon.meta.po.business.BusinessService> findByBusinessId(Long businessId);
	
	/**
	 * 获取指定BusinessService对象
	 * 
	 * @param id
	 * @param policyId
	 * @return
	 */
	public com.netease.mail.coupon.meta.po.business.BusinessService loadBusinessService(Long id, Long policyId);
	
	/**
	 * 删除指定BusinessService对象
	 * 
	 * @param id
	 * @param businessId
	 * @return
	 */
	public boolean deleteBusinessService(Long id, Long businessId);
	
	/**
	 * 根据商家ID，删除所有的商家服务
	 * 
	 * @param businessId
	 * @return
	 */
	public boolean deleteBusinessServiceByBusinessId(Long businessId);
	
	/**
	 * 保存BusinessService
	 * 
	 * @param businessProduct
	 */
	public void saveBusinessService(com.netease.mail.coupon.meta.po.business.BusinessService businessProduct);
	
	/**
	 * 修改BusinessService
	 * 
	 * @param businessProduct
	 */
	public void updateBusinessService(com.netease.mail.coupon.meta.po.business.BusinessService businessProduct);

	/**
	 * 分页查询
	 *
	 */
	public Page<com.netease.mail.coupon.meta.po.business.BusinessService> findByPage(
			com.netease.mail.coupon.meta.po.business.BusinessService condition,
			PageCondition pagination);

	/**
	 * Returns every record that matches both the service code and the business id, not just the
	 * first.
	 */
	public List<com.netease.mail.coupon.meta.po.business.BusinessService> findByServiceAndBusinessId(Integer service,
			Long businessId);

	/**
	 * This overload takes a service array and a descritpions array for one business id, plus start
	 * and end times as strings. How the array entries pair up and how the strings are parsed is
	 * left to the implementation.
	 */
	public void updateBusinessService(Integer[] service,String[] descritpions,
			Long businessId,String startTime,String endTime);
}
