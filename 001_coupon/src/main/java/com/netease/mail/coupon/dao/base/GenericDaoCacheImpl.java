/*
 * Cache-layer GenericDao whose find, count and page methods each forward unchanged to the
 * GenericDaoImpl returned by getTarget(), so their results come straight from that SQL
 * implementation.
 */
package com.netease.mail.coupon.dao.base;

import com.netease.framework.dao.mc.DomainObjectDaoCacheBase;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;

import java.io.Serializable;
import java.util.List;

public class GenericDaoCacheImpl<DomainObject extends Serializable, ObjectDao extends GenericDaoImpl<DomainObject>>
        extends DomainObjectDaoCacheBase<DomainObject, ObjectDao> implements GenericDao<DomainObject> {

    @Override
    public List<DomainObject> find(DomainObject obj, String order, String limt) {
        return getTarget().find(obj, order, limt);
    }

    @Override
    public List<DomainObject> find(DomainObject obj, String order) {
        return getTarget().find(obj, order);
    }

    @Override
    public List<DomainObject> find(DomainObject obj) {
        return getTarget().find(obj);
    }

    @Override
    public Long count(DomainObject obj) {

        return getTarget().count(obj);
    }

    @Override
    public List<DomainObject> page(PageConditionMap<DomainObject> o, String order) {

        return getTarget().page(o, order);
    }
}
