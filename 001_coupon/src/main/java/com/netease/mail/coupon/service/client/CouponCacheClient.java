/*
 * Forwards puts, gets and deletes straight to an injected memcached client, adding no key
 * prefixing, type checking or error handling of its own.
 */
package com.netease.mail.coupon.service.client;

import net.spy.memcached.MemcachedClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用于存放一些短期内需要访问的内容，使用memcache存储 <br>
 * 该类不需要通过接口调用，这里由service直接调用
 * 
 */
@Service("couponCacheClient")
public class CouponCacheClient {
    @Autowired
    private MemcachedClient objectCacheClient;

    public void put(String key, Object value) {
        objectCacheClient.set(key, value);
    }

    /**
     * Passes expire through unchanged; its unit and how zero is treated are decided by the
     * memcached client.
     */
    public void put(String key, Object value, Long expire) {
        objectCacheClient.set(key, value, expire);
    }

    /**
     * Returns whatever the cache yields for the key, so callers must cast the Object back to the
     * type they stored.
     */
    public Object get(String key) {
        return objectCacheClient.get(key);
    }

    public void delete(String key) {
        objectCacheClient.delete(key);
    }
}
