/*
 * Stand-in for the NetEase DAO framework's object cache manager (not served by any
 * registry). The cache layer of this stand-in caches nothing, so there is never a stale
 * object to evict.
 */
package com.netease.framework.dao.mc;

public class ObjectCacheManager {

    /** Evicts the object with this id: nothing is cached, so this always succeeds. */
    public boolean removeObjectById(long id) {
        return true;
    }
}
