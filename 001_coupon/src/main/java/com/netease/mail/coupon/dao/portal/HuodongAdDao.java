/*
 * Data-access contract for HuodongAd records with four list lookups, each taking a huoDongType
 * string to narrow its result.
 */
package com.netease.mail.coupon.dao.portal;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.portal.HuodongAd;

import java.util.List;

public interface HuodongAdDao extends GenericDao<HuodongAd> {

	List<HuodongAd> findByType(String huoDongType);

    List<HuodongAd> findByCurrent(String huoDongType);

    List<HuodongAd> findByToBeOnline(String huoDongType);

    List<HuodongAd> findByHistory(String huoDongType);
}
