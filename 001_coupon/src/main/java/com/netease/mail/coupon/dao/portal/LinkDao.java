/*
 * Data-access contract for Link records that uses only the inherited generic operations.
 */
package com.netease.mail.coupon.dao.portal;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.portal.Link;

public interface LinkDao extends GenericDao<Link> {

}
