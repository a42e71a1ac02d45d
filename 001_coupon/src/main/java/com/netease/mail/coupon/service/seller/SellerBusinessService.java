/*
 * Declares the operations on seller-business records: create, update, lookup by uid or by id,
 * delete, and a paged search filtered by an example record.
 */
package com.netease.mail.coupon.service.seller;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.meta.po.seller.SellerBusiness;

public interface SellerBusinessService {

    void saveSellerBusiness(SellerBusiness sellerBusiness);

    void updateSellerBusiness(SellerBusiness sellerBusiness);

    SellerBusiness loadByUid(String uid);

    SellerBusiness loadSellerBusiness(Long id);

    void deleteSellerBusiness(Long id);

    /**
     * 分页查询逻辑实现
     *
     */
    Page<SellerBusiness> findByPage(SellerBusiness condition, PageCondition pagination);
}
