/*
 * Stand-in for the NetEase DAO framework's com.netease.framework.dao.PolicyObjectDao
 * (not served by any registry): DAO of a table sharded by one column, the policy id.
 */
package com.netease.framework.dao;

import java.util.List;

public interface PolicyObjectDao<E> {

    int add(E o);

    int add(List<E> list);

    boolean deleteById(long id, Object policyId);

    int deleteByPolicyId(Object policyId);

    E getById(long id, Object policyId);

    List<E> getAll();

    List<E> getAllByPolicyId(Object policyId);

    boolean update(E o);
}
