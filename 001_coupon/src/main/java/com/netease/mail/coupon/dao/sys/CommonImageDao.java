package com.netease.mail.coupon.dao.sys;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.sys.CommonImage;

import java.util.List;

/**
 * Data access contract for common images, adding a lookup by image type and item id.
 */
public interface CommonImageDao extends GenericDao<CommonImage> {

    List<CommonImage> findByTypeAndItemId(String type, String itemId);
}
