/*
 * Declares the operations for reading and maintaining front business categories: lookups by parent
 * id or as a list of category nodes under a given category, paged queries that take a
 * FrontBusinessCategory as the condition plus a PageCondition, and single-record load, save,
 * update and delete by id.
 */
package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.business.FrontBusinessCategory;
import com.netease.mail.coupon.meta.vo.common.CategoryNode;

import java.util.List;

/**
 * Its method set matches BusinessCategoryService one for one, with FrontBusinessCategory in place
 * of BusinessCategory.
 */
public interface FrontBusinessCategoryService {

	/**
	 * 取商家分类列表
	 * 
	 * @param pid
	 * @return
	 */
	public List<FrontBusinessCategory> findByPid(Long pid);

	/**
	 * 取商家分类列表
	 * 
	 * @return
	 */
	public List<FrontBusinessCategory> findAll();

	/**
	 * 获取指定FrontBusinessCategory对象
	 * 
	 * @param id
	 * @return
	 */
	public FrontBusinessCategory loadFrontBusinessCategory(Long id);

	/**
	 * 删除指定FrontBusinessCategory对象
	 * 
	 * @param id
	 * @return
	 */
	public Boolean deleteFrontBusinessCategory(Long id);

	/**
	 * 保存FrontBusinessCategory
	 * 
	 * @param frontBusinessCategory
	 */
	public void saveFrontBusinessCategory(FrontBusinessCategory frontBusinessCategory);

	/**
	 * 修改FrontBusinessCategory
	 * 
	 * @param frontBusinessCategory
	 */
	public void updateFrontBusinessCategory(FrontBusinessCategory frontBusinessCategory);

	/**
	 * 分页查询
	 *
	 */
	public Page<FrontBusinessCategory> findByPage(FrontBusinessCategory condition,
			PageCondition pagination);
	
	/**
	 * 查找商家子节点
	 * 
	 * @param cateId
	 * @return List<CategoryNode<FrontBusinessCategory>>
	 */
	public List<CategoryNode<FrontBusinessCategory>> findNodeByCateId(Long cateId);
}
