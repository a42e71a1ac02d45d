package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.meta.po.business.TempBusiness;

public interface TempBusinessService {
	
	/**
	 * 获取指定TempBusiness对象
	 * 
	 * @param id
	 * @return
	 */
	public TempBusiness loadTempBusiness(Long id);
	
	public TempBusiness loadByBusinessId(Long businessId);

	/**
	 * 删除指定TempBusiness对象
	 * 
	 * @param id
	 * @return
	 */
	public Boolean deleteTempBusiness(Long id);

	/**
	 * 保存TempBusiness
	 * 
	 * @param tempBusiness
	 */
	public void saveTempBusiness(TempBusiness tempBusiness);

	/**
	 * 修改TempBusiness
	 * 
	 * @param tempBusiness
	 */
	public void updateTempBusiness(TempBusiness tempBusiness);
	
	/**
	 * 同步临时商家数据
	 * @param businessId
	 */
	public void synchronizeBusiness(Long businessId);
	
	/**
	 * 提交临时商家数据
	 * @param businessId
	 */
	public void submitTempbusiness(Long businessId);
}
