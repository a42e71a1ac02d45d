/*
 * Stand-in for the anti-theft (anti-fraud) client com.netease.coupon.antitheft.client.AntiThreftClient
 * (not served by any registry). The real one sends each request to the scoring server at host:port;
 * this one scores in process, with one state shared by all clients (they stand for the same server):
 * a sliding window of FETCH requests per userName, per userIp and per cookie gives the suspicion rank
 * (0 normal, 3 suspicious, 5 rubbish) and the suggested verify level (0, 1, 2); each LOGIN/FETCH gets
 * an increasing messageId, and a FEEDBACK whose opResult reports a passed check (ends with "SUCCESS")
 * for that messageId clears the windows of its keys.
 */
package com.netease.coupon.antitheft.client;

import com.netease.coupon.antitheft.rpc.Coupon.CouponRequest;
import com.netease.coupon.antitheft.rpc.Coupon.SynchroResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AntiThreftClient {
    private static final Logger log = Logger.getLogger(AntiThreftClient.class);

    /** wire codes of the project's MessageType (LOGIN 1, FETCH 2, FEEDBACK 3) */
    private static final int FETCH = 2;
    private static final int FEEDBACK = 3;

    private static final long WINDOW_MILLIS = 10 * 60 * 1000L;
    /** more fetches than this per key within the window: suspicious (3) */
    private static final int SUSPICIOUS_FETCHES = 10;
    /** more fetches than this per key within the window: rubbish (5) */
    private static final int RUBBISH_FETCHES = 30;
    private static final int KEPT_MESSAGES = 10000;
    private static final int KEPT_KEYS = 100000;

    private static final Map<String, LinkedList<Long>> windows = new HashMap<String, LinkedList<Long>>();
    private static final Map<Integer, List<String>> messageKeys = new LinkedHashMap<Integer, List<String>>() {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, List<String>> eldest) {
            return size() > KEPT_MESSAGES;
        }
    };
    private static int lastMessageId;

    private final String server;

    public AntiThreftClient(String host, int port, int timeoutMillis) {
        this.server = host + ":" + port;
    }

    public SynchroResponse request(CouponRequest req) {
        SynchroResponse resp;
        synchronized (windows) {
            resp = req.getMessageType() == FEEDBACK ? feedback(req) : score(req, System.currentTimeMillis());
        }
        if (log.isDebugEnabled()) {
            log.debug("anti-theft " + server + " type=" + req.getMessageType() + " rank=" + resp.getSuspectRanking()
                    + " messageId=" + resp.getMessageId() + " " + resp.getDetailInfo());
        }
        return resp;
    }

    private SynchroResponse feedback(CouponRequest req) {
        List<String> keys = messageKeys.get(req.getMessageId());
        String result = req.getOpResult();
        if (keys == null || result == null || !result.endsWith("SUCCESS")) {
            return new SynchroResponse(0, 0, req.getMessageId(), "feedback kept");
        }
        messageKeys.remove(req.getMessageId());
        for (String key : keys) {
            windows.remove(key);
        }
        return new SynchroResponse(0, 0, req.getMessageId(), "feedback cleared " + keys);
    }

    private SynchroResponse score(CouponRequest req, long now) {
        if (windows.size() > KEPT_KEYS) {
            for (Iterator<LinkedList<Long>> it = windows.values().iterator(); it.hasNext();) {
                LinkedList<Long> window = it.next();
                if (window.isEmpty() || window.getLast() < now - WINDOW_MILLIS) {
                    it.remove();
                }
            }
        }
        List<String> keys = new ArrayList<String>();
        addKey(keys, "userName:", req.getUserName());
        addKey(keys, "userIp:", req.getUserIp());
        addKey(keys, "cookie:", req.getCookie());
        int rank = 0;
        StringBuilder detail = new StringBuilder();
        for (String key : keys) {
            LinkedList<Long> window = windows.get(key);
            if (window == null && req.getMessageType() == FETCH) {
                window = new LinkedList<Long>();
                windows.put(key, window);
            }
            int count = 0;
            if (window != null) {
                while (!window.isEmpty() && window.getFirst() < now - WINDOW_MILLIS) {
                    window.removeFirst();
                }
                if (req.getMessageType() == FETCH) {
                    window.addLast(now);
                }
                count = window.size();
            }
            rank = Math.max(rank, count > RUBBISH_FETCHES ? 5 : count > SUSPICIOUS_FETCHES ? 3 : 0);
            detail.append(key).append('=').append(count).append(';');
        }
        int messageId = ++lastMessageId;
        messageKeys.put(messageId, keys);
        return new SynchroResponse(rank, rank == 5 ? 2 : rank == 3 ? 1 : 0, messageId, detail.toString());
    }

    private static void addKey(List<String> keys, String kind, String value) {
        if (value != null && value.length() > 0) {
            keys.add(kind + value);
        }
    }
}
