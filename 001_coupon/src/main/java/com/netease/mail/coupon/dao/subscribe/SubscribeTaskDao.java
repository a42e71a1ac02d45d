package com.netease.mail.coupon.dao.subscribe;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeTask;

/**
 * Data access contract for subscription tasks, using only the inherited generic operations.
 */
public interface SubscribeTaskDao extends GenericDao<SubscribeTask> {

}
