/*
 * Declares the operations on chosen-coupon records: paged queries, loading by record id together
 * with coupon id, listing, saving, updating and deleting by one coupon id, and listing records
 * still in the not-CDN status.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;
import com.netease.mail.coupon.meta.vo.coupon.ChosenCouponVO;

import java.util.List;

public interface ChosenCouponService {
    public Page<ChosenCoupon> findByPage(ChosenCoupon condition, PageCondition pagination);
    public ChosenCoupon loadChosenCoupon(Long id, Long couponId);
    public List<ChosenCoupon> findChosenCouponByCouponId(Long couponId);
    public Boolean deleteChosenCoupon(Long id, Long couponId);
    public void deleteChosenCouponByCouponId(Long couponId);
    public void saveChosenCoupon(ChosenCoupon chosenCoupon);
    public void updateChosenCoupon(ChosenCoupon chosenCoupon);
    public List<ChosenCoupon> findNotCdnChosenCoupon();
    /**
     * Unlike the other findByPage, this returns view objects, and the queryType string chooses
     * which set of records is read.
     */
    public Page<ChosenCouponVO> findByPage(ChosenCoupon condition, String queryType, PageCondition pagination);
}
