package com.netease.mail.coupon.dao.sys;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.sys.BusinessAdminMessage;

/**
 * Data access contract for admin messages, adding a count of one admin's unread messages.
 */
public interface BusinessAdminMessageDao extends GenericDao<BusinessAdminMessage> {

    /**
     * 管理员未读消息数
     */
    Long loadAdminUnreadCount(String adminUid);
}
