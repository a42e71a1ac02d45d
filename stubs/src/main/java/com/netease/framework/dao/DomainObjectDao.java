/*
 * Stand-in for the NetEase DAO framework's com.netease.framework.dao.DomainObjectDao
 * (not served by any registry): DAO of an unsharded table keyed by Id.
 */
package com.netease.framework.dao;

import java.util.List;

public interface DomainObjectDao<E> {

    int add(E o);

    boolean deleteById(long id);

    E getById(long id);

    List<E> getAll();

    boolean update(E o);
}
