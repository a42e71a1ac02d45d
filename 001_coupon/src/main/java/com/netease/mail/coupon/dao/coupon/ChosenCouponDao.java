/*
 * Declares chosen-coupon data access on the policy generic DAO: one general listing plus listings
 * named current, to-be-online and history.
 */
package com.netease.mail.coupon.dao.coupon;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;

import java.util.List;

public interface ChosenCouponDao extends PolicyGenericDao<ChosenCoupon> {
    public List<ChosenCoupon> find();
    
    public List<ChosenCoupon> findByCurrent();
    
    public List<ChosenCoupon> findByToBeOnline();
    
    public List<ChosenCoupon> findByHistory();
}
