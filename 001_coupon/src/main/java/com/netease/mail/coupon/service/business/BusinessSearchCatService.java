package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.meta.po.business.BusinessSearchCat;

import java.util.List;

public interface BusinessSearchCatService {
	/**
	 * 取商家搜索关系列表
	 * 
	 * @return
	 */
	public List<BusinessSearchCat> findAll();

	/**
	 * 获取指定BusinessSearchCat对象
	 * 
	 * @param id
	 * @return
	 */
	public BusinessSearchCat loadBusinessSearchCat(Long id);

	/**
	 * 删除指定BusinessSearchCat对象
	 * 
	 * @param id
	 * @return
	 */
	public Boolean deleteBusinessSearchCat(Long id);

	/**
	 * 保存BusinessSearchCat
	 * 
	 * @param businessSearchCat
	 */
	public void saveBusinessSearchCat(BusinessSearchCat businessSearchCat);

	/**
	 * 修改BusinessSearchCat
	 * 
	 * @param businessSearchCat
	 */
	public void updateBusinessSearchCat(BusinessSearchCat businessSearchCat);
	
	/**
	 * 根据指定分类获取商家搜索关系列表
	 * @param categoryId
	 * @return
	 */
	public List<BusinessSearchCat> findByCategoryId(Long categoryId);
}
