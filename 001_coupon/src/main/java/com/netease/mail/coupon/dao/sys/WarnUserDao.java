package com.netease.mail.coupon.dao.sys;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.sys.WarnUser;

import java.util.List;

/**
 * Data access contract for warning users, adding a keyword search over their emails.
 */
public interface WarnUserDao extends GenericDao<WarnUser> {

    /**
     * 按关键字模糊查找报警用户的邮箱
     */
    List<WarnUser> searchUser(String keyword);
}
