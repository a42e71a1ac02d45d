/*
 * Declares the main coupon operations. Single-coupon loads and deletes are scoped by business id.
 * Other methods cover paged search with optional begin and end date strings, adding a coupon with
 * an uploaded image, updating, marking a coupon invalid, and registering it as a chosen coupon.
 * Coupons can be listed by business, for delivery, when not yet on the CDN, or all together. The
 * remaining methods return platform-wide counts and money totals, the available count for a coupon
 * id, and the first available coupon for an id.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;
import com.netease.mail.coupon.meta.po.coupon.Coupon;

import java.io.IOException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface CouponService {
    public Page<Coupon> findByPage(Coupon coupon, PageCondition pagination);
    public Page<Coupon> findByPage(Coupon coupon, PageCondition pagination, String beginDate, String endDate);
    public Coupon loadCoupon(Long id, Long businessId);
    public void deleteCoupon(Long id, Long businessId);
    public void deleteCouponByBusinessId(Long businessId);
    public void addCoupon(Coupon coupon, MultipartFile image) throws IOException;
    public void updateCoupon(Coupon coupon);
    public String getAbsolutePath(String imagePath);
    public void addChosenCoupon(ChosenCoupon chosenCoupon);
    public void updateToInValidStatus(Long couponId);
    
    public List<Coupon> findByBusinessId(long businessId);
    
    public List<Coupon> findDeliveryCoupon();
    
    public List<Coupon> findNotCdnCoupon();
    
    public List<Coupon> findAll();
    
    public Long getPlatformCouponCount();
    public Long getPlatformSaveMoney();
    public Long loadCouponFetchCount();
    public Long loadCouponFetchMoney();
    public Long loadAvailableCount(Long couponId);
    public Coupon loadFirstAvailableCoupon(Long id);
}
