package com.netease.mail.coupon.service.business;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.business.BusinessAnnouncement;

import java.util.List;

public interface BusinessAnnouncementService {

	/**
	 * 取商家公告列表
	 * 
	 * @param businessId
	 * @return
	 */
	public List<BusinessAnnouncement> findByBusinessId(Long businessId);
	
	public List<BusinessAnnouncement> findByBusinessIdNoCache(Long businessId);
	
	/**
	 * 获取指定BusinessAnnouncement对象
	 * 
	 * @param id
	 * @param businessId
	 * @return
	 */
	public BusinessAnnouncement loadBusinessAnnouncement(Long id, Long businessId);
	
	/**
	 * 删除指定BusinessAnnouncement对象
	 * 
	 * @param id
	 * @param businessId
	 * @return
	 */
	public boolean deleteBusinessAnnouncement(Long id, Long businessId);
	
	/**
	 * 根据商家ID，删除所有的商家公告
	 * 
	 * @param businessId
	 * @return
	 */
	public boolean deleteBusinessAnnouncementByBusinessId(Long businessId);
	
	/**
	 * 保存BusinessAnnouncement
	 * 
	 * @param businessAnnouncement
	 */
	public void saveBusinessAnnouncement(BusinessAnnouncement businessAnnouncement);
	
	/**
	 * 修改BusinessAnnouncement
	 * 
	 * @param businessAnnouncement
	 */
	public void updateBusinessAnnouncement(BusinessAnnouncement businessAnnouncement);

	/**
	 * 分页查询
	 *
	 */
	public Page<BusinessAnnouncement> findByPage(BusinessAnnouncement condition,
			PageCondition pagination);

}
