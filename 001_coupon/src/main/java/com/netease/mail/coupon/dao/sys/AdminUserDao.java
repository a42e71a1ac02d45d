package com.netease.mail.coupon.dao.sys;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.sys.AdminUser;

import java.util.List;

/**
 * Data access contract for admin users, adding a keyword search over their email addresses.
 */
public interface AdminUserDao extends GenericDao<AdminUser> {

    /**
     * 按关键字模糊查找管理员的邮箱
     */
    List<AdminUser> searchUser(String keyword);
}
