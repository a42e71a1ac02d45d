/*
 * Extends the generic DAO for FrontCatImg with findAllValid, which returns rows active at the
 * current time.
 */
package com.netease.mail.coupon.dao.tag;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.tag.FrontCatImg;

import java.util.List;

/**
 * 首页分类图片Dao
 */
public interface FrontCatImgDao extends GenericDao<FrontCatImg> {
	List<FrontCatImg> findAllValid();
}
