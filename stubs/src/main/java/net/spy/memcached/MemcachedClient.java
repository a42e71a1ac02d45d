/*
 * Stand-in for the memcached client net.spy.memcached.MemcachedClient in the flavour this code was
 * written against (set(key, value), set(key, value, Long expireMillis), boolean delete(key)), which no
 * published spymemcached has. It hands every call on to a real memcached server at host:port through
 * the xmemcached client; values are Java-serialized (they must be Serializable). It connects on first use.
 * Spring XML: properties "host" and "port" (defaults 127.0.0.1 and 11211), destroy-method "shutdown".
 */
package net.spy.memcached;

import java.io.IOException;

import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

public class MemcachedClient {
    /** memcached reads a longer expiry (in seconds) as an absolute unix time */
    private static final int MAX_RELATIVE_EXPIRY = 30 * 24 * 60 * 60;

    private String host = "127.0.0.1";
    private int port = 11211;
    private net.rubyeye.xmemcached.MemcachedClient client;

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public Object get(String key) {
        try {
            return client().get(key);
        } catch (Exception e) {
            throw failed("get", key, e);
        }
    }

    /** Stored without expiry. */
    public void set(String key, Object value) {
        set(key, value, null);
    }

    public void set(String key, Object value, Long expireMillis) {
        int exp = expireMillis == null ? 0 : (int) ((expireMillis + 999) / 1000);
        if (exp > MAX_RELATIVE_EXPIRY) {
            exp += (int) (System.currentTimeMillis() / 1000);
        }
        try {
            client().set(key, exp, value);
        } catch (Exception e) {
            throw failed("set", key, e);
        }
    }

    /** True when the key was there. */
    public boolean delete(String key) {
        try {
            return client().delete(key);
        } catch (Exception e) {
            throw failed("delete", key, e);
        }
    }

    public synchronized void shutdown() throws IOException {
        if (client != null) {
            client.shutdown();
            client = null;
        }
    }

    private synchronized net.rubyeye.xmemcached.MemcachedClient client() throws IOException {
        if (client == null) {
            client = new XMemcachedClientBuilder(AddrUtil.getAddresses(host + ":" + port)).build();
        }
        return client;
    }

    private IllegalStateException failed(String op, String key, Exception e) {
        if (e instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        return new IllegalStateException("memcached " + op + " " + key + " at " + host + ":" + port + " failed", e);
    }
}
