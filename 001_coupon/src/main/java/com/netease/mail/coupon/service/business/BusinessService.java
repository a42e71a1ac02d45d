package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.business.Business;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface BusinessService {

	/**
	 * 分页查询
	 *
	 */
	public Page<Business> findByPage(Business condition,PageCondition pagination);

	/**
	 * 获取指定Business对象
	 * 
	 * @param businessId
	 * @return
	 */
	public Business loadBusiness(Long businessId);

	/**
	 * 删除指定商家
	 * 
	 * @param id
	 */
	public void deleteBusiness(Long id);

	public String getAbsolutePath(String path);
	
	/**
	 * 批量导入商家信息
	 * @param business
	 * @param files
	 * @param names
	 * @param urls
	 * @param subtitles
	 * @param startTimes
	 * @param endTimes
	 * @param categoryIds
	 * @param sequences
	 * @throws Exception
	 */
	public void addBusiness(Business business,
			List<MultipartFile> files, String[] names, String[] urls,
			String[] subtitles, String[] startTimes, String[] endTimes,
			Long[] categoryIds,String[] sequences)
			throws Exception;
	
	/**
	 * 修改商家信息
	 * @param business
	 * @param files
	 * @param names
	 * @param urls
	 * @param subtitles
	 * @param startTimes
	 * @param endTimes
	 * @param categoryIds
	 * @param sequences
	 * @throws Exception
	 */
	public void updateBusiness(Business business,
			List<MultipartFile> files, String[] names, String[] urls,
			String[] subtitles, String[] startTimes, String[] endTimes,
			Long[] categoryIds,String[] sequences)
			throws Exception;

	/**
	 * 获取指定recommendSequence的商家
	 * 
	 * @param recommendSequence
	 * @return
	 */
	public List<Business> findByRecomSequence(Long recommendSequence);

	/**
	 * 根据商家分类查找商家
	 * 
	 * @param cateId
	 * @return
	 */
	public List<Business> findByCatId(Long cateId);

	/**
	 * 查找所有商家数据
	 * 
	 * @return
	 */
	public List<Business> findAll();
	
	public List<Business> findAllWithAdjust();

	/**
	 * 修改Business
	 * 
	 * @param business
	 */
	public void updateBusiness(Business business);

	/**
	 * 查找商家（带adjust orig）
	 * 
	 * @param businessId
	 * @return
	 */
	public Business getBusinessWithAdjust(long businessId);
	
	public List<Business> findNotCdnBusiness();
	
	/**
	 * 判断商家是否有可用优惠券
	 * @param businessId
	 * @return
	 */
	public Boolean hasAvailableCoupon(Long businessId);
}
