/*
 * Stand-in for the NetEase DAO framework's PolicyObjectDaoCacheBase (not served by any
 * registry), the memcache decorator of a PolicyObjectDaoSqlBase. Like
 * DomainObjectDaoCacheBase it caches nothing: every call goes to the SQL target.
 */
package com.netease.framework.dao.mc;

import com.netease.framework.dao.PolicyObjectDao;
import com.netease.framework.dao.sql.PolicyObjectDaoSqlBase;

import java.io.Serializable;
import java.util.List;

public class PolicyObjectDaoCacheBase<DomainObject extends Serializable, ObjectDao extends PolicyObjectDaoSqlBase<DomainObject>>
        extends DomainObjectDaoCacheBase<DomainObject, ObjectDao> implements PolicyObjectDao<DomainObject> {

    @Override
    public int add(List<DomainObject> list) {
        return getTarget().add(list);
    }

    @Override
    public boolean deleteById(long id, Object policyId) {
        return getTarget().deleteById(id, policyId);
    }

    @Override
    public int deleteByPolicyId(Object policyId) {
        return getTarget().deleteByPolicyId(policyId);
    }

    @Override
    public DomainObject getById(long id, Object policyId) {
        return getTarget().getById(id, policyId);
    }

    @Override
    public List<DomainObject> getAllByPolicyId(Object policyId) {
        return getTarget().getAllByPolicyId(policyId);
    }

    /** The list keyed by idValues (or by the policy id alone when there are none). */
    public List<DomainObject> getListFromCache(Object policyId, Object... idValues) {
        return SqlTwin.call(this, getTarget(), idValues.length > 0 ? idValues : new Object[] { policyId });
    }
}
