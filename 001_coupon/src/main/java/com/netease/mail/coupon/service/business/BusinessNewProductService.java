package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface BusinessNewProductService {

	/**
	 * 分页查询
	 *
	 */
	public Page<BusinessNewProduct> findByPage(BusinessNewProduct condition, PageCondition pagination);

	/**
	 * 查找本商家的所有商家的产品
	 * 
	 * @param businessId
	 */
	public List<BusinessNewProduct> findByBusinessIdWithAdjust(long businessId);

	/**
	 * 查找本商家的所有商家的产品
	 * 
	 * @param businessId
	 */
	public List<BusinessNewProduct> findByBusinessId(Long businessId);

	/**
	 * 删除指定BusinessProduct对象
	 * 
	 * @param id
	 * @param businessId
	 * @return
	 */
	public Boolean deleteBusinessProduct(Long id, Long businessId);

	/**
	 * 根据商家ID，删除所有的商家产品
	 * 
	 * @param businessId
	 * @return
	 */
	public Boolean deleteBusinessProductByBusinessId(Long businessId);

	/**
	 * 获取指定BusinessProduct对象
	 * 
	 * @param id
	 * @param businessId
	 * @return
	 */
	public BusinessNewProduct loadBusinessProduct(Long id, Long businessId);

	/**
	 * 保存BusinessProduct
	 * 
	 * @param businessProduct
	 */
	public void saveBusinessProduct(BusinessNewProduct businessProduct);

	/**
	 * 批量增加商家产品
	 * 
	 * @param businessId
	 * @param files
	 * @param names
	 * @param urls
	 * @param subtitles
	 * @param startTimes
	 * @param endTimes
	 * @throws Exception
	 */
	void addProducts(Long businessId, List<MultipartFile> files, String[] names, String[] urls, String[] subtitles,
			String[] startTimes, String[] endTimes) throws Exception;
	
	/**
	 * 增加商家产品
	 * 
	 * @param businessId
	 * @param files
	 * @param names
	 * @param urls
	 * @param subjects
	 * @param startTimes
	 * @param endTimes
	 * @param sequences
	 * @throws Exception
	 */
	void addProducts(Long businessId, List<MultipartFile> files, String[] names,
			String[] urls, String[] subjects, String[] startTimes,
			String[] endTimes, String[] sequences) throws Exception;

	/**
	 * 修改businessProduct
	 * 
	 * @param businessProduct
	 */
	public void updateBusinessProduct(BusinessNewProduct businessProduct);

	public String getAbsolutePath(String path);

	public List<BusinessNewProduct> findNotCdnBusinessProduct();
	

}
