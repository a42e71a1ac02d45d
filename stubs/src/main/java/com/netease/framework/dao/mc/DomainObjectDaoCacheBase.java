/*
 * Stand-in for the NetEase DAO framework's DomainObjectDaoCacheBase (not served by any
 * registry), the memcache decorator of a DomainObjectDaoSqlBase. This stand-in caches
 * nothing: every call goes to the SQL target, so data is never stale; list caches are
 * answered by the target's SQL twin (see SqlTwin).
 */
package com.netease.framework.dao.mc;

import com.netease.framework.dao.DomainObjectDao;
import com.netease.framework.dao.sql.DomainObjectDaoSqlBase;
import com.netease.framework.memcache.Subkey;

import java.io.Serializable;
import java.util.List;

public class DomainObjectDaoCacheBase<DomainObject extends Serializable, ObjectDao extends DomainObjectDaoSqlBase<DomainObject>>
        implements DomainObjectDao<DomainObject> {

    private final ObjectCacheManager objectCacheManager = new ObjectCacheManager();

    private ObjectDao target;

    public ObjectDao getTarget() {
        return target;
    }

    public void setTarget(ObjectDao target) {
        this.target = target;
    }

    public ObjectCacheManager getObjectCacheManager() {
        return objectCacheManager;
    }

    @Override
    public int add(DomainObject o) {
        return target.add(o);
    }

    @Override
    public boolean deleteById(long id) {
        return target.deleteById(id);
    }

    @Override
    public DomainObject getById(long id) {
        return target.getById(id);
    }

    @Override
    public List<DomainObject> getAll() {
        return target.getAll();
    }

    @Override
    public boolean update(DomainObject o) {
        return target.update(o);
    }

    /** The object whose column key.name (a unique key) has key.value. */
    public DomainObject getObjectBySubKey(Subkey key) {
        return target.queryObject("SELECT * FROM " + target.getObjectConfig().getTableName() + " WHERE "
                + key.getName() + "=?", new Object[] { key.getValue() });
    }

    /** Nothing is cached, so there is no list to drop. */
    public void notifyAddEvent(DomainObject o) {
    }

    /** Nothing is cached, so there is no list to drop. */
    public void notifyDeleteEvent(DomainObject o) {
    }

    public List<DomainObject> getListFromCacheNoPolicy(Object... values) {
        return SqlTwin.call(this, target, values);
    }

    public List<DomainObject> getListFromCacheWithTargetIds(Object... values) {
        return SqlTwin.call(this, target, values);
    }
}
