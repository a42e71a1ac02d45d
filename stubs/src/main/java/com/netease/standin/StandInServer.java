/*
 * Stand-in for the outside servers that the portal reaches over HTTP in production: the URS user-info service
 * (mobile and uid look-ups), the points (jifen) service, the mail club (auction winners), Youdao product search,
 * the old anti-spam server and the SMS gateway. One loopback HTTP server (JDK com.sun.net.httpserver) answers them
 * all in the formats the portal's callers parse. Users and the product catalogue come from standin-seed.txt on the
 * classpath; points balances, anti-spam windows and sent SMS are kept in memory.
 */
package com.netease.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * Seeds its maps from pipe-separated "user" and "product" lines with uids lower-cased, then binds
 * a loopback server whose eight worker threads all enter handle(), which dispatches on the exact
 * path, reads parameters from the URL-decoded query string (the body only for POST /anti), and
 * answers 404 for any other path or 500 with the exception text when a handler throws. The user
 * and product maps are only written during loading; the points balances, anti-spam windows and SMS
 * outbox change per request, under the instance lock, the antiWindows lock and the outbox lock
 * respectively. A uid with no seed line gets a balance of DEFAULT_JIFEN points the first time it
 * is queried or changed.
 */
public class StandInServer implements HttpHandler {
    private static final Logger log = Logger.getLogger(StandInServer.class);

    private static final String SEED = "/standin-seed.txt";
    private static final int DEFAULT_PORT = 18080;
    /** points of a uid that has no seed line */
    private static final int DEFAULT_JIFEN = 10000;
    /** points business id of auction refunds: credits the sum; every other rid debits it */
    private static final String RID_REFUND = "364";
    private static final long ANTI_WINDOW_MILLIS = 10 * 60 * 1000L;
    private static final int ANTI_SUSPICIOUS = 10;
    private static final int ANTI_RUBBISH = 30;
    /** runs of a query: latin words and numbers, or runs of other characters */
    private static final Pattern RUN = Pattern.compile("[a-z0-9]+|[^\\sa-z0-9\\p{Punct}]+");
    private static final Pattern USER_NAME = Pattern.compile("\"userName\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    /** A URS user of the seed. */
    private static final class User {
        String userId;
        String uid;
        String mobile;
    }

    /** One offer of a product by one site. */
    private static final class Offer {
        String name;
        double price;
        String site;
        String siteName;
        String productUrl;
        String imageUrl;
    }

    private final Map<String, User> usersByUid = new HashMap<String, User>();
    private final Map<String, User> usersById = new HashMap<String, User>();
    /** points balance {jifen, exp} per uid */
    private final Map<String, int[]> jifen = new HashMap<String, int[]>();
    /** offers grouped by product name, in seed order */
    private final Map<String, List<Offer>> products = new LinkedHashMap<String, List<Offer>>();
    private final Map<String, LinkedList<Long>> antiWindows = new HashMap<String, LinkedList<Long>>();
    private final AtomicInteger messageId = new AtomicInteger();
    private final Map<String, List<String>> outbox = new HashMap<String, List<String>>();

    public static void main(String[] args) throws IOException {
        if (!Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
            BasicConfigurator.configure();
        }
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    /** Loads the seed and serves on 127.0.0.1:port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.loadSeed();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", s);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        log.info("stand-in server on 127.0.0.1:" + port + ", users=" + s.usersByUid.size() + ", products="
                + s.products.size());
        return s;
    }

    private void loadSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IOException("seed not found on classpath: " + SEED);
        }
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                if ("user".equals(f[0])) {
                    User u = new User();
                    u.userId = f[1];
                    u.uid = f[2].toLowerCase();
                    u.mobile = f[3];
                    usersByUid.put(u.uid, u);
                    usersById.put(u.userId, u);
                    jifen.put(u.uid, new int[] {Integer.parseInt(f[4]), Integer.parseInt(f[5])});
                } else if ("product".equals(f[0])) {
                    Offer o = new Offer();
                    o.name = f[1];
                    o.price = Double.parseDouble(f[2]);
                    o.site = f[3];
                    o.siteName = f[4];
                    o.productUrl = f[5];
                    o.imageUrl = f[6];
                    List<Offer> offers = products.get(o.name);
                    if (offers == null) {
                        offers = new ArrayList<Offer>();
                        products.put(o.name, offers);
                    }
                    offers.add(o);
                }
            }
        } finally {
            r.close();
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            log.debug(ex.getRequestMethod() + " " + ex.getRequestURI());
            String text = "text/plain; charset=UTF-8";
            if ("/services/userinfo/getmobile".equals(path)) {
                reply(ex, 200, text, ursMobile(q.get("username")));
            } else if ("/services/getUserIdOrName".equals(path)) {
                reply(ex, 200, text, ursUid(q.get("userId")));
            } else if ("/query".equals(path)) {
                reply(ex, 200, text, jifenQuery(q.get("uid")));
            } else if ("/up".equals(path)) {
                reply(ex, 200, text, jifenUp(q.get("uid"), q.get("rid"), q.get("sum")));
            } else if ("/jifen/admin/createwinner.do".equals(path)) {
                reply(ex, 200, text, clubWinner(q.get("g"), q.get("winner")));
            } else if ("/coupon".equals(path)) {
                reply(ex, 200, "text/xml; charset=UTF-8", search(q.get("q"), q.get("start"), q.get("length")));
            } else if ("/relateQuery".equals(path)) {
                reply(ex, 200, "text/xml; charset=UTF-8", relateQuery(q.get("q")));
            } else if ("/anti".equals(path) && "POST".equals(ex.getRequestMethod())) {
                reply(ex, 200, "application/json; charset=UTF-8", anti(body(ex)));
            } else if ("/sms/send".equals(path)) {
                reply(ex, 200, text, smsSend(q.get("mobile"), q.get("content")));
            } else if ("/sms/outbox".equals(path)) {
                reply(ex, 200, text, smsOutbox(q.get("mobile")));
            } else {
                reply(ex, 404, text, "not found: " + path);
            }
        } catch (RuntimeException e) {
            log.error("stand-in failed: " + ex.getRequestURI(), e);
            reply(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** URS mobile look-up: 201, two lines, then mobile=O<mobile>;1 when a mobile is bound; 453 for an unknown user. */
    private String ursMobile(String uid) {
        User u = uid == null ? null : usersByUid.get(uid.toLowerCase());
        if (u == null) {
            return "453\nuser not found";
        }
        String ret = "201\nusername=" + u.uid + "\nuserid=" + u.userId;
        return u.mobile.length() == 0 ? ret : ret + "\nmobile=O" + u.mobile + ";1";
    }

    /** URS uid look-up by numeric userId: 200 and username=<uid>; 404 for an unknown id. */
    private String ursUid(String userId) {
        User u = userId == null ? null : usersById.get(userId);
        return u == null ? "404\nuser not found" : "200\nusername=" + u.uid;
    }

    private int[] balance(String uid) {
        String key = uid.toLowerCase();
        int[] b = jifen.get(key);
        if (b == null) {
            b = new int[] {DEFAULT_JIFEN, 0};
            jifen.put(key, b);
        }
        return b;
    }

    /** Points query: 1, jifen, exp (lines split by CRLF). */
    private synchronized String jifenQuery(String uid) {
        if (uid == null || uid.length() == 0) {
            return "-1";
        }
        int[] b = balance(uid);
        return "1\r\n" + b[0] + "\r\n" + b[1];
    }

    /** Points change: rid 364 credits sum, any other rid debits it; 1 ok, -2 not enough points, -1 bad input. */
    private synchronized String jifenUp(String uid, String rid, String sum) {
        int n;
        try {
            n = Integer.parseInt(sum);
        } catch (NumberFormatException e) {
            return "-1";
        }
        if (uid == null || uid.length() == 0 || rid == null || n < 0) {
            return "-1";
        }
        int[] b = balance(uid);
        if (RID_REFUND.equals(rid)) {
            b[0] += n;
        } else if (b[0] < n) {
            return "-2";
        } else {
            b[0] -= n;
        }
        log.info("jifen uid=" + uid + " rid=" + rid + " sum=" + n + " balance=" + b[0]);
        return "1";
    }

    /** Mail club winner record: 200 when the winner JSON names a uid. */
    private String clubWinner(String g, String winner) {
        if (winner == null || !winner.contains("\"uid\"")) {
            return "400";
        }
        log.info("club winner g=" + g + ": " + winner);
        return "200";
    }

    /** Product search: the hits whose name contains q (case-insensitive), one hit per product name, paged. */
    private String search(String q, String start, String length) {
        String key = q == null ? "" : q.trim().toLowerCase();
        List<List<Offer>> hits = new ArrayList<List<Offer>>();
        for (Map.Entry<String, List<Offer>> e : products.entrySet()) {
            if (key.length() > 0 && e.getKey().toLowerCase().contains(key)) {
                hits.add(e.getValue());
            }
        }
        int from = Math.min(toInt(start, 0), hits.size());
        int to = Math.min(hits.size(), from + Math.max(toInt(length, 10), 0));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<result totalDocNum=\"").append(hits.size()).append("\"><hits>");
        for (List<Offer> offers : hits.subList(from, to)) {
            double max = 0;
            for (Offer o : offers) {
                max = Math.max(max, o.price);
            }
            Offer first = offers.get(0);
            sb.append("<hit>").append(el("name", first.name)).append(el("imageUrl", first.imageUrl))
                    .append(el("maxPrice", String.valueOf(max))).append("<items>");
            for (Offer o : offers) {
                sb.append("<item>").append(el("price", String.valueOf(o.price))).append(el("cpsUrl", ""))
                        .append(el("productUrl", o.productUrl)).append(el("siteName", o.siteName))
                        .append(el("name", o.name)).append(el("site", o.site)).append("</item>");
            }
            sb.append("</items></hit>");
        }
        return sb.append("</hits></result>").toString();
    }

    /**
     * Related queries: up to 5 other product names sharing a run with q: a whole latin word or number of q (2 or more
     * letters), or two neighbouring characters of a run of other (Chinese) characters of q, or a lone such character.
     */
    private String relateQuery(String q) {
        String key = q == null ? "" : q.trim().toLowerCase();
        List<String> runs = new ArrayList<String>();
        Matcher m = RUN.matcher(key);
        while (m.find()) {
            String run = m.group();
            if (run.charAt(0) < 128) {
                if (run.length() > 1) {
                    runs.add(run);
                }
            } else if (run.length() == 1) {
                runs.add(run);
            } else {
                for (int i = 0; i + 2 <= run.length(); i++) {
                    runs.add(run.substring(i, i + 2));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<relateQuery>");
        int n = 0;
        for (String name : products.keySet()) {
            String lower = name.toLowerCase();
            if (n >= 5) {
                break;
            }
            if (lower.equals(key)) {
                continue;
            }
            for (String run : runs) {
                if (lower.contains(run)) {
                    sb.append(el("item", name));
                    n++;
                    break;
                }
            }
        }
        return sb.append("</relateQuery>").toString();
    }

    /** Old anti-spam server: ranks a userName by its requests in the last 10 minutes (>10: 3, >30: 5). */
    private String anti(String body) {
        Matcher m = USER_NAME.matcher(body);
        String userName = m.find() ? m.group(1) : "";
        long now = System.currentTimeMillis();
        int count;
        synchronized (antiWindows) {
            LinkedList<Long> window = antiWindows.get(userName);
            if (window == null) {
                window = new LinkedList<Long>();
                antiWindows.put(userName, window);
            }
            while (!window.isEmpty() && window.getFirst() < now - ANTI_WINDOW_MILLIS) {
                window.removeFirst();
            }
            window.addLast(now);
            count = window.size();
        }
        int rank = count > ANTI_RUBBISH ? 5 : count > ANTI_SUSPICIOUS ? 3 : 0;
        int verify = rank == 5 ? 2 : rank == 3 ? 1 : 0;
        return "{\"suspectRanking\":" + rank + ",\"suggestVerifyLevel\":" + verify + ",\"detailInfo\":\"userName="
                + userName + ",requests=" + count + " in 600s\",\"messageId\":" + messageId.incrementAndGet() + "}";
    }

    /** SMS gateway send: SUCCESS, or INVALID_MOBILE when the mobile is not 11 digits. */
    private String smsSend(String mobile, String content) {
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return "INVALID_MOBILE";
        }
        String text = content == null ? "" : content.replaceAll("[\\r\\n]+", " ");
        synchronized (outbox) {
            List<String> list = outbox.get(mobile);
            if (list == null) {
                list = new ArrayList<String>();
                outbox.put(mobile, list);
            }
            list.add(text);
        }
        log.info("sms to " + mobile + ": " + text);
        return "SUCCESS";
    }

    /** The messages sent to a mobile, one a line, newest last. */
    private String smsOutbox(String mobile) {
        StringBuilder sb = new StringBuilder();
        synchronized (outbox) {
            List<String> list = outbox.get(mobile);
            if (list != null) {
                for (String s : list) {
                    sb.append(s).append('\n');
                }
            }
        }
        return sb.toString();
    }

    private static String el(String tag, String value) {
        String v = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        return "<" + tag + ">" + v + "</" + tag + ">";
    }

    private static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> params(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<String, String>();
        if (rawQuery == null) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
