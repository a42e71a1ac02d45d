/*
 * Data access contract for subscription config rows, adding one call that either adjusts or
 * overwrites a row's business count.
 */
package com.netease.mail.coupon.dao.subscribe;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeConfig;

public interface SubscribeConfigDao extends PolicyGenericDao<SubscribeConfig> {

    /**
     * 修改订阅的商家数量：isInc为true时增加count(可为负)，否则直接设为count
     */
    boolean updateUserBusinessCount(long id, long count, boolean isInc);
}
