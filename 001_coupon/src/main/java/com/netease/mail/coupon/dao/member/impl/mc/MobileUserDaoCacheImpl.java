/*
 * Caches mobile users by id and by mobile number. After a confirmed fetch or reset, it drops the
 * cached copy for that id.
 */
package com.netease.mail.coupon.dao.member.impl.mc;

import com.netease.framework.dao.mc.DomainObjectDaoCacheBase;
import com.netease.framework.memcache.Subkey;
import com.netease.mail.coupon.dao.member.MobileUserDao;
import com.netease.mail.coupon.dao.member.impl.sql.MobileUserDaoImpl;
import com.netease.mail.coupon.meta.po.member.MobileUser;

public class MobileUserDaoCacheImpl extends DomainObjectDaoCacheBase<MobileUser, MobileUserDaoImpl> implements
        MobileUserDao {

    @Override
    public MobileUser getByMobile(String mobile) {
        // The mobile number is the sub key, giving a second lookup path besides the id.
        return getObjectBySubKey(new Subkey("mobile", mobile));
    }

    @Override
    public boolean fetch(long id) {
        if (getTarget().fetch(id)) {
            getObjectCacheManager().removeObjectById(id);
            return true;
        }
        return false;
    }

    @Override
    public boolean reset(long id) {
        // Invalidation happens only when reset reports success.
        if (getTarget().reset(id)) {
            getObjectCacheManager().removeObjectById(id);
            return true;
        }
        return false;
    }
}
