/*
 * Stand-in for the NetEase memcache framework's MemcacheTransactionManager (not served by
 * any registry). The original buffered cache changes between setStarted(true) and
 * commit()/rollback(); the DAO cache layer of this stand-in caches nothing, so there is
 * nothing to buffer and this only tracks, per thread, whether a transaction is started.
 */
package com.netease.framework.memcache.transaction;

import org.apache.log4j.Logger;

public class MemcacheTransactionManager {

    private static final Logger log = Logger.getLogger(MemcacheTransactionManager.class);

    private final ThreadLocal<Boolean> started = new ThreadLocal<Boolean>();

    public void clear() {
        started.remove();
    }

    public void setStarted(boolean started) {
        this.started.set(started);
    }

    public void commit() {
        if (log.isDebugEnabled()) {
            log.debug("memcache commit, started=" + started.get() + ", nothing buffered");
        }
    }

    public void rollback() {
        if (log.isDebugEnabled()) {
            log.debug("memcache rollback, started=" + started.get() + ", nothing buffered");
        }
    }
}
