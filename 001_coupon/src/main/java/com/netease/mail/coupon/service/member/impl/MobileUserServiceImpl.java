/*
 * Spring service for phone-number users: getMobileUser loads or creates the row and clears a stale
 * daily fetch count, while fetch passes the update straight to the DAO.
 */
package com.netease.mail.coupon.service.member.impl;

import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.dao.member.MobileUserDao;
import com.netease.mail.coupon.meta.po.member.MobileUser;
import com.netease.mail.coupon.service.member.MobileUserService;
import com.netease.mail.coupon.utils.common.DateUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("mobileUserService")
public class MobileUserServiceImpl implements MobileUserService {

    @Autowired
    private MobileUserDao mobileUserDao;

    @Autowired
    private CommonConfig commonConfig;

    /**
     * 按手机号取手机用户, 不存在时新建(领取上限为默认值); 今天还没领过的, 把当天领取次数清零
     */
    @Override
    public MobileUser getMobileUser(String mobile) {
        MobileUser mobileUser = mobileUserDao.getByMobile(mobile);
        // A number seen for the first time is inserted with the configured default limit, zero
        // counters and lastFetchTime 0, and that same object is returned.
        if (mobileUser == null) {
            long now = System.currentTimeMillis();
            mobileUser = new MobileUser();
            mobileUser.setMobile(mobile);
            mobileUser.setFetchLimit(commonConfig.getDefaultMobFetchLimit());
            mobileUser.setFetchCount(0);
            mobileUser.setTotalFetchCount(0);
            mobileUser.setLastFetchTime(0L);
            mobileUser.setCreateTime(now);
            mobileUser.setModifyTime(now);
            mobileUserDao.add(mobileUser);
        } else if (mobileUser.getLastFetchTime() != null && mobileUser.getLastFetchTime() < DateUtil.getToday()
                && mobileUserDao.reset(mobileUser.getId())) {
            mobileUser.setFetchCount(0);
        }
        return mobileUser;
    }

    @Override
    public boolean fetch(long id) {
        return mobileUserDao.fetch(id);
    }
}
