/*
 * Declares the DAO type for MemberCouponCollect records, with no methods beyond those of
 * PolicyGenericDao.
 */
package com.netease.mail.coupon.dao.member;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.member.MemberCouponCollect;

public interface MemberCouponCollectDao extends PolicyGenericDao<MemberCouponCollect> {
	

}
