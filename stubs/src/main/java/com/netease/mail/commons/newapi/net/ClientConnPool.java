/*
 * Stand-in for the Coremail API client's com.netease.mail.commons.newapi.net.ClientConnPool
 * (not served by any registry). The real pool holds TCP connections to a Coremail API server;
 * this one records host and port and answers from an in-memory user directory seeded from
 * coremail-users.properties on the classpath (lines "uid.attribute=value", the uid being
 * everything before the last '.').
 */
package com.netease.mail.commons.newapi.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ClientConnPool {
    private static final Map<String, Map<String, String>> users = load();

    private final String host;
    private final int port;

    public ClientConnPool(String host, int port, int minConn, int maxConn, int maxIdle, int timeout)
            throws IOException {
        this.host = host;
        this.port = port;
    }

    /** The attributes of a user, or null when the directory has no such user. */
    public Map<String, String> getUser(String uid) {
        return uid == null ? null : users.get(uid.toLowerCase());
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }

    private static Map<String, Map<String, String>> load() {
        Properties p = new Properties();
        InputStream in = ClientConnPool.class.getClassLoader().getResourceAsStream("coremail-users.properties");
        try {
            if (in != null) {
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read coremail-users.properties", e);
        }
        Map<String, Map<String, String>> m = new HashMap<String, Map<String, String>>();
        for (String name : p.stringPropertyNames()) {
            int dot = name.lastIndexOf('.');
            String uid = name.substring(0, dot).toLowerCase();
            if (!m.containsKey(uid)) {
                m.put(uid, new HashMap<String, String>());
            }
            m.get(uid).put(name.substring(dot + 1), p.getProperty(name));
        }
        return m;
    }
}
