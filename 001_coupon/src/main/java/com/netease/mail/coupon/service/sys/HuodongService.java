package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.sys.Huodong;

public interface HuodongService {

	/**
     * 分页查询
     * @param xmb
     * @param pageCondition
     * @return
     */
	public Page<Huodong> findByPage(Huodong xmb, PageCondition pageCondition);
	
	/**
     * 添加配置
     * @param xmb
     */
	public void saveHuodong(Huodong xmb);
    
	/**
     * 根据link获取配置
     * @param link
     * @return
     */
	public Huodong loadByLink(String link);
	
	/**
     * 根据Id获取配置
     * @param id
     * @return
     */
	public Huodong loadHuodong(Long id);

	/**
     * 更新配置
     * @param xmb
     */
	public void updateHuodong(Huodong xmb);
	
	/**
     * 删除配置
     * @param id
     */
	public void deleteHuodong(Long id);

}
