package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.sys.BusinessAdminMessage;

public interface BusinessAdminMessageService {

	/**
     * 分页查询
     * @param businessAdminMessage
     * @param pageCondition
     * @return
     */
    public Page<BusinessAdminMessage> findByPage(BusinessAdminMessage businessAdminMessage, PageCondition pageCondition);
    
    /**
     * 保存中通知
     * @param businessAdminMessage
     */
    public void saveBusinessAdminMessage(BusinessAdminMessage businessAdminMessage);
    
    /**
     * 获取用户的未读消息数量
     * @param admin
     * @return
     */
    public Long loadAdminUnreadCount(String admin);
    
    /**
     * 根据Id获取商家消息
     * @param id
     * @return
     */
    public BusinessAdminMessage loadBusinessAdminMessage(Long id);
    
    /**
     * 更新商家回复
     * @param businessAdminMessage
     */
    public void updateBusinessAdminMessage(BusinessAdminMessage businessAdminMessage);

}
