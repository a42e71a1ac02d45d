package com.netease.mail.coupon.dao.tag;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.tag.BusinessTag;

/**
 * 活动-标签Dao
 */
public interface BusinessTagDao extends GenericDao<BusinessTag> {
}
