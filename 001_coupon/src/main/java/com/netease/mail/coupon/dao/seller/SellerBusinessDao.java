/*
 * DAO contract for SellerBusiness rows, adding nothing to the generic operations.
 */
package com.netease.mail.coupon.dao.seller;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.seller.SellerBusiness;

public interface SellerBusinessDao extends GenericDao<SellerBusiness> {

}
