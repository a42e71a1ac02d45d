package com.netease.mail.coupon.dao.sys;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.sys.Config;

/**
 * Data access contract for config rows, adding a single-row lookup by key.
 */
public interface ConfigDao extends GenericDao<Config> {

    /**
     * 根据配置键取配置，不存在时返回null
     */
    Config getByKey(String ckey);
}
