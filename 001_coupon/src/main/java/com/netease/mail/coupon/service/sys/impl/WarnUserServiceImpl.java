/*
 * Manages the users who receive coupon warning mails: saving validates and timestamps a WarnUser
 * before the DAO insert, and the other methods hand straight to WarnUserDao.
 * findWarnUserByBusinessId is how the coupon warning runs choose their recipients.
 */
package com.netease.mail.coupon.service.sys.impl;

import com.netease.mail.coupon.dao.sys.WarnUserDao;
import com.netease.mail.coupon.exception.service.WarnUserException;
import com.netease.mail.coupon.meta.po.sys.WarnUser;
import com.netease.mail.coupon.service.sys.WarnUserService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("warnUserService")
public class WarnUserServiceImpl implements WarnUserService {
    @Autowired
    private WarnUserDao warnUserDao;

    private static final Logger log = Logger.getLogger(WarnUserServiceImpl.class);

    /**
     * Requires a non-blank corpmail and a businessId; a throwing insert or any count other than
     * one is logged and raised as WarnUserException.
     */
    @Override
    public void saveWarnUser(WarnUser warnUser) {
        // 数据是否完整
        if (warnUser == null || StringUtils.isBlank(warnUser.getCorpmail())
                || warnUser.getBusinessId() == null) {
            throw new WarnUserException("报警用户数据不完整！");
        }

        // 设置时间
        warnUser.setCreateTime(System.currentTimeMillis());
        warnUser.setModifyTime(System.currentTimeMillis());

        // 落地保存
        Integer resultInt = null;
        try {
            resultInt = warnUserDao.add(warnUser);

        } catch (Exception e) {
            log.error("DAO异常：warnUser: " + warnUser, e);
            throw new WarnUserException("数据库异常");
        }
        // The null test comes first so the != 1 comparison never unboxes null.
        if (resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",warnUser: " + warnUser);
            throw new WarnUserException("新增用户报警数据失败");
        }

    }

    @Override
    public Boolean deleteWarnUser(Long id) {
        return warnUserDao.deleteById(id);
    }

    @Override
    public List<WarnUser> findWarnUserByBusinessId(Long businessId) {
        // The probe object carries only businessId, so that is the sole criterion passed to find.
        WarnUser warnUser = new WarnUser();
        warnUser.setBusinessId(businessId);

        return warnUserDao.find(warnUser);
    }

    @Override
    public List<WarnUser> searchUser(String keyword) {
        // The keyword goes to the DAO unchanged, including when it is null or blank.
        return warnUserDao.searchUser(keyword);
    }

}
