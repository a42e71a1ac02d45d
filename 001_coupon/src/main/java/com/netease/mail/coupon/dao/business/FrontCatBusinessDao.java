/*
 * Binds GenericDao to FrontCatBusiness and declares nothing beyond the inherited methods.
 */
package com.netease.mail.coupon.dao.business;

import com.netease.mail.coupon.dao.base.GenericDao;
import com.netease.mail.coupon.meta.po.business.FrontCatBusiness;

public interface FrontCatBusinessDao extends GenericDao<FrontCatBusiness> {

}
