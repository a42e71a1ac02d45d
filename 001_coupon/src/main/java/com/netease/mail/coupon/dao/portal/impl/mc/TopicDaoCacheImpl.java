/*
 * Binds GenericDaoCacheImpl to Topic and TopicDaoImpl to provide TopicDao, so every method comes
 * from that base class.
 */
package com.netease.mail.coupon.dao.portal.impl.mc;

import com.netease.mail.coupon.dao.base.GenericDaoCacheImpl;
import com.netease.mail.coupon.dao.portal.TopicDao;
import com.netease.mail.coupon.dao.portal.impl.sql.TopicDaoImpl;
import com.netease.mail.coupon.meta.po.portal.Topic;

public class TopicDaoCacheImpl extends GenericDaoCacheImpl<Topic, TopicDaoImpl> implements TopicDao {

}
