/*
 * Stand-in for the NetEase memcache framework's Subkey (not served by any registry):
 * a unique secondary key (property name and value) of a cached object.
 */
package com.netease.framework.memcache;

public class Subkey {

    private final String name;
    private final Object value;

    public Subkey(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
