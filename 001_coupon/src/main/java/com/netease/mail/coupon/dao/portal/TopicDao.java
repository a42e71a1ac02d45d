/*
 * Data-access contract for Topic records that relies only on the inherited generic operations.
 */
package com.netease.mail.coupon.dao.portal;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.portal.Topic;

public interface TopicDao extends GenericDao<Topic> {

}
