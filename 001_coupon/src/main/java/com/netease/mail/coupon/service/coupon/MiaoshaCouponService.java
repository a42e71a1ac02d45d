/*
 * Declares the operations for MiaoshaCoupon records, with no implementation here: saving one,
 * initializing with an int limit, listing them as Coupon entities or CouponVO views, and testing a
 * Coupon for membership.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.MiaoshaCoupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;

import java.util.List;

public interface MiaoshaCouponService {
    
    public void saveMiaoshaCoupon(MiaoshaCoupon miaoshaCoupon);
    
    public List<CouponVO> findLastMiaoshaCouponVOList();
    
    public void initMiaoshaCoupon(int limit);
    
    public List<Coupon> findMiaoshaCouponList();
    
    public boolean isMiaoshaCoupon(Coupon coupon);
    
}
