/*
 * Abstract in-process cache of objects keyed by string. get reloads through the subclass's init
 * when an entry is missing or past its expiry, then reads the map again; set stamps each value
 * with a five-minute lifetime.
 */
package com.netease.mail.coupon.service.localcache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 进程内缓存的基类: get时若key不存在或已过期, 调用init(key)重新加载后再返回。
 * init可以一次set多个key。缓存5分钟过期。
 */
public abstract class LocalCache {

    private final ConcurrentMap<String, Entry> cache = new ConcurrentHashMap<String, Entry>();

    /**
     * 5 * 60 * 1000 = 300000 milliseconds; the L suffix keeps the product a long.
     */
    private final long expireTime = 5 * 60 * 1000L;

    /**
     * 加载key对应的数据, 通过set放入缓存
     */
    protected abstract void init(String key);

    protected Object get(String key) {
        Entry entry = cache.get(key);
        // An entry expires once the clock reaches expireAt, so a value set at time t is reloaded
        // from t + 300000 onward.
        if (entry == null || entry.expireAt <= System.currentTimeMillis()) {
            init(key);
            entry = cache.get(key);
        }
        // If init did not set this key, null comes back and the next get calls init again.
        return entry == null ? null : entry.value;
    }

    protected void set(String key, Object value) {
        cache.put(key, new Entry(value, System.currentTimeMillis() + expireTime));
    }

    private static class Entry {
        private final Object value;
        private final long expireAt;

        Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }
    }
}
