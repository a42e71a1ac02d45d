package com.netease.mail.coupon.dao.tag;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.tag.FrontCatTag;

/**
 * 首页分类-标签Dao
 */
public interface FrontCatTagDao extends GenericDao<FrontCatTag> {
}
