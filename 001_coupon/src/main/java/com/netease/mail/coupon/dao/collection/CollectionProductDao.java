/*
 * Declares data access for collection products, adding a lookup of all products of one business id
 * to the generic policy DAO.
 */
package com.netease.mail.coupon.dao.collection;

import com.netease.mail.coupon.dao.base.PolicyGenericDao;
import com.netease.mail.coupon.meta.po.collection.CollectionProduct;

import java.util.List;

public interface CollectionProductDao extends PolicyGenericDao<CollectionProduct>{
    public List<CollectionProduct> findByBusinessId(Long businessId);
}
