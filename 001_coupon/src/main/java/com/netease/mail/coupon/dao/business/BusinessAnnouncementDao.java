/*
 * Extends PolicyGenericDao for BusinessAnnouncement and adds one lookup that returns a list of
 * announcements by business id.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.business.BusinessAnnouncement;

import java.util.List;

public interface BusinessAnnouncementDao extends PolicyGenericDao<BusinessAnnouncement> {
    List<BusinessAnnouncement> findByBusinessId(long businessId);
}
