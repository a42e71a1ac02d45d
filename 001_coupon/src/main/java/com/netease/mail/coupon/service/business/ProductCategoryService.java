package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.meta.po.business.ProductCategory;
import com.netease.mail.coupon.meta.vo.common.CategoryNode;

import java.util.List;

public interface ProductCategoryService {

	/**
	 * 取产品分类列表
	 * 
	 * @param pid
	 * @return
	 */
	public List<ProductCategory> findByPid(Long pid);

	/**
	 * 取产品分类列表
	 * 
	 * @return
	 */
	public List<ProductCategory> findAll();

	/**
	 * 获取指定ProductCategory对象
	 * 
	 * @param id
	 * @return
	 */
	public ProductCategory loadProductCategory(Long id);

	/**
	 * 删除指定ProductCategory对象
	 * 
	 * @param id
	 * @return
	 */
	public Boolean deleteProductCategory(Long id);

	/**
	 * 保存ProductCategory
	 * 
	 * @param productCategory
	 */
	public void saveProductCategory(ProductCategory productCategory);

	/**
	 * 修改ProductCategory
	 * 
	 * @param productCategory
	 */
	public void updateProductCategory(ProductCategory productCategory);
	
	/**
	 * 查找产品分类子节点
	 * 
	 * @param cateId
	 * @return List<CategoryNode<ProductCategory>>
	 */
	public List<CategoryNode<ProductCategory>> findNodeByCateId(Long cateId);
}
