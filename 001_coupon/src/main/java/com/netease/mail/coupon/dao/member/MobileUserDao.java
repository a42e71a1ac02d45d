/*
 * Declares lookup of a mobile user by mobile number, plus fetch and reset operations by member id
 * that return a boolean.
 */
package com.netease.mail.coupon.dao.member;

import com.netease.framework.dao.DomainObjectDao;
import com.netease.mail.coupon.meta.po.member.MobileUser;

public interface MobileUserDao extends DomainObjectDao<MobileUser> {
    MobileUser getByMobile(String mobile);

    boolean fetch(long memberId);

    boolean reset(long memberId);
}
