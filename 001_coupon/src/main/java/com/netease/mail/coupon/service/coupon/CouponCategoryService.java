/*
 * Declares coupon category operations: a paged query, listing by parent id or listing all,
 * loading, deleting, saving and updating. The shown implementation orders every list and page by
 * Sequence, ascending.
 */
package com.netease.mail.coupon.service.coupon;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.coupon.CouponCategory;

import java.util.List;

public interface CouponCategoryService {
    public Page<CouponCategory> findByPage(CouponCategory condition, PageCondition pagination);
    
    public List<CouponCategory> findByPid(Long pid);
    public List<CouponCategory> findAll();
    public CouponCategory loadCouponCategory(Long id);
    public Boolean deleteCouponCategory(Long id);
    public void saveCouponCategory(CouponCategory couponCategory);
    public void updateCouponCategory(CouponCategory couponCategory);
}
