package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.business.BusinessCategory;
import com.netease.mail.coupon.meta.vo.common.CategoryNode;

import java.util.List;

public interface BusinessCategoryService {

	/**
	 * 取商家分类列表
	 * 
	 * @param pid
	 * @return
	 */
	public List<BusinessCategory> findByPid(Long pid);

	/**
	 * 取商家分类列表
	 * 
	 * @return
	 */
	public List<BusinessCategory> findAll();

	/**
	 * 获取指定BusinessCategory对象
	 * 
	 * @param id
	 * @return
	 */
	public BusinessCategory loadBusinessCategory(Long id);

	/**
	 * 删除指定BusinessCategory对象
	 * 
	 * @param id
	 * @return
	 */
	public Boolean deleteBusinessCategory(Long id);

	/**
	 * 保存BusinessCategory
	 * 
	 * @param businessCategory
	 */
	public void saveBusinessCategory(BusinessCategory businessCategory);

	/**
	 * 修改BusinessCategory
	 * 
	 * @param businessCategory
	 */
	public void updateBusinessCategory(BusinessCategory businessCategory);

	/**
	 * 分页查询
	 *
	 */
	public Page<BusinessCategory> findByPage(BusinessCategory condition,
			PageCondition pagination);
	
	/**
	 * 查找商家子节点
	 * 
	 * @param cateId
	 * @return List<CategoryNode<BusinessCategory>>
	 */
	public List<CategoryNode<BusinessCategory>> findNodeByCateId(Long cateId);
}
