package com.netease.mail.coupon.dao.sys;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.sys.Huodong;

/**
 * Data access contract for Huodong rows, using only the inherited generic operations.
 */
public interface HuodongDao extends GenericDao<Huodong> {

}
