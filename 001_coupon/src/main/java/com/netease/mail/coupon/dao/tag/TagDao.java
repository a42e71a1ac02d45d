package com.netease.mail.coupon.dao.tag;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.tag.Tag;

/**
 * 标签Dao
 */
public interface TagDao extends GenericDao<Tag> {
}
