/*
 * Stand-in for the NetEase DAO framework's PolicyObjectDaoSqlBase (not served by any
 * registry): JDBC DAO of a table sharded (in DDB) by the policy column
 * objectConfig.policyColumn. Here all rows live in one table keyed by Id, so this is the
 * DomainObjectDaoSqlBase plus the policy as one more condition; a null policy id on the
 * Id based calls means "by Id only".
 */
package com.netease.framework.dao.sql;

import com.netease.framework.dao.PolicyObjectDao;

import java.util.List;

public abstract class PolicyObjectDaoSqlBase<E> extends DomainObjectDaoSqlBase<E> implements PolicyObjectDao<E> {

    @Override
    public int add(List<E> list) {
        int n = 0;
        for (E o : list) {
            n += add(o);
        }
        return n;
    }

    @Override
    public boolean deleteById(long id, Object policyId) {
        return getSqlManager().updateRecords("DELETE FROM " + table() + idWhere(policyId), idParams(id, policyId)) > 0;
    }

    @Override
    public int deleteByPolicyId(Object policyId) {
        return getSqlManager().updateRecords("DELETE FROM " + table() + " WHERE " + policyColumn() + "=?",
                new Object[] { policyId });
    }

    @Override
    public E getById(long id, Object policyId) {
        return queryObject("SELECT * FROM " + table() + idWhere(policyId), idParams(id, policyId));
    }

    @Override
    public List<E> getAllByPolicyId(Object policyId) {
        return queryObjects("SELECT * FROM " + table() + " WHERE " + policyColumn() + "=?", new Object[] { policyId });
    }

    public boolean updateColumnValues(long id, Object policyId, String[] columns, Object[] values) {
        return BeanSupport.update(getSqlManager(), table(), columns, values, idWhere(policyId),
                idParams(id, policyId)) > 0;
    }

    private String idWhere(Object policyId) {
        return policyId == null ? " WHERE Id=?" : " WHERE Id=? AND " + policyColumn() + "=?";
    }

    private static Object[] idParams(long id, Object policyId) {
        return policyId == null ? new Object[] { id } : new Object[] { id, policyId };
    }

    private String policyColumn() {
        String c = getObjectConfig().getPolicyColumn();
        if (c == null) {
            throw new IllegalStateException("objectConfig.policyColumn is not set for " + table());
        }
        return c;
    }

    private String table() {
        return getObjectConfig().getTableName();
    }
}
