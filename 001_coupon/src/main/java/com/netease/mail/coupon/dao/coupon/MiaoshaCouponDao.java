/*
 * Declares data access for MiaoshaCoupon records, adding a listing of the latest coupon list and
 * loading the latest version value.
 */
package com.netease.mail.coupon.dao.coupon;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.coupon.MiaoshaCoupon;

import java.util.List;

public interface MiaoshaCouponDao extends GenericDao<MiaoshaCoupon>{

	List<MiaoshaCoupon> findLastMiaoshaCouponList();

	Long loadLastVersion();
	
}
