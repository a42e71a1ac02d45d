/*
 * Gives the job tests a root context of their own, built with system properties that shorten the
 * job intervals, which are cleared again once the context has refreshed. Before that context
 * starts, beforeStart writes a corporate shop, its coupon and their config row once per JVM. It
 * also deletes the memcached keys the start-up loaders fill, so the tests see what the loaders
 * produced. Helpers save auctions, read fetch limits, poll a condition, read the mail outbox
 * folder and query the HTTP server on port 18080.
 */
package com.netease.mail.coupon.jobs;

import static org.junit.Assert.fail;

import com.netease.mail.coupon.WebTestBase;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemStatus;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemType;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.service.auction.AuctionItemService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.Callable;

import net.spy.memcached.MemcachedClient;

import org.apache.commons.io.IOUtils;
import org.junit.BeforeClass;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ApplicationListener;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;

/**
 * The background jobs as the app starts them, in a root context of their own whose settings use short intervals
 * (only those the code reads from the settings), and what only the job tests use. Data the start-up loaders read is
 * written once, before that context starts.
 */
@ContextHierarchy(@ContextConfiguration(name = "root", initializers = JobTestBase.ShortIntervals.class))
public abstract class JobTestBase extends WebTestBase {

    /**
     * Package-private so the job tests in this package can use it.
     */
    @Autowired
    AuctionItemService auctionItemService;

    /**
     * Deleted from memcached before the context starts; the start-up loaders write them again.
     */
    static final String[] WARMED_KEYS = { "SEARCH_COMPLEX_ALL_BRAND", "SEARCH_COMPLEX_CATEGORY_WRAP",
            "SEARCH_COMPLEX_ALL_CATEGORY", "SEARCH_COMPLEX_ALL_TAG" };

    /** corporate coupon of the NETEASE_COUPON_120208 config row, there before the context starts */
    static long corpBusinessId;
    /**
     * Zero until beforeStart has seeded the rows; the field is static, so the seeding runs once
     * for all subclasses in the JVM.
     */
    static long corpCouponId;

    /** Sets the interval settings the jobs read just before the root context starts, and drops them once it runs. */
    public static class ShortIntervals implements ApplicationContextInitializer<ConfigurableApplicationContext> {
        static final String[][] SETTINGS = { { "calcrutine.runinterval", "1" }, { "calcrutine.runrest", "0" },
                { "common.productsearch.updatetime.business", "1000" },
                { "common.productsearch.updatetime.search", "1000" } };

        @Override
        public void initialize(ConfigurableApplicationContext context) {
            // Set before the context refreshes, so the short values are in place while its beans
            // are created.
            for (String[] s : SETTINGS) {
                System.setProperty(s[0], s[1]);
            }
            // Cleared after the refresh, so the short intervals are in the system properties only
            // while this context is being built.
            context.addApplicationListener(new ApplicationListener<ContextRefreshedEvent>() {
                @Override
                public void onApplicationEvent(ContextRefreshedEvent event) {
                    for (String[] s : SETTINGS) {
                        System.clearProperty(s[0]);
                    }
                }
            });
        }
    }

    @BeforeClass
    public static void beforeStart() throws IOException {
        // Each subclass runs @BeforeClass, but only the first run seeds, since the ids are kept in
        // static fields.
        if (corpCouponId != 0) {
            return;
        }
        Properties p = PropertiesLoaderUtils.loadAllProperties("coupon.properties");
        // A db.url system property overrides the file's URL, while user and password always come
        // from the file; the context isn't up yet, so a DataSource is built here directly.
        JdbcTemplate db = new JdbcTemplate(new DriverManagerDataSource(System.getProperty("db.url", p.getProperty("db.url")),
                p.getProperty("db.user"), p.getProperty("db.password")));
        corpBusinessId = insert(db, "Business", "Name", "企业商家" + RUN, "Site", "corp" + RUN + ".example.com",
                "BusinessType", "CCLASS", "Status", 0);
        corpCouponId = insert(db, "Coupon", "BusinessId", corpBusinessId, "Name", "企业券" + RUN, "ImagePath",
                "corp" + RUN + ".jpg", "Status", 1, "CreateTime", now());
        // The config value is the coupon id and the business id joined by a comma.
        config(db, "NETEASE_COUPON_120208", corpCouponId + "," + corpBusinessId);
        MemcachedClient mc = new MemcachedClient();
        mc.setHost(System.getProperty("memcached.host", p.getProperty("memcached.host")));
        mc.setPort(Integer.parseInt(System.getProperty("memcached.port", p.getProperty("memcached.port"))));
        for (String key : WARMED_KEYS) {
            mc.delete(key);
        }
        mc.shutdown();
    }

    /** An auction of a product, saved as the admin saves it. */
    long auctionItem(long businessId, AuctionItemStatus status, Long startTime, Long linkedItemId) {
        AuctionItem item = new AuctionItem();
        item.setBusinessId(businessId);
        item.setName("拍品" + RUN);
        item.setImageUrl("a.jpg");
        item.setJifen(0);
        item.setStatus(status.getStatus());
        item.setType(AuctionItemType.PRODUCT.name());
        item.setStartTime(startTime);
        item.setLinkedItemId(linkedItemId);
        // Relies on saveAuctionItem to set the generated id on item, which is then returned.
        auctionItemService.saveAuctionItem(item);
        return item.getId();
    }

    int fetchLimit(long memberId) {
        return jdbc.queryForObject("SELECT FetchLimit FROM Member WHERE Id=?", Integer.class, memberId);
    }

    /** Waits until the condition holds, failing after timeoutMillis. */
    static void await(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
        // Checks first, and after each false answer fails once the deadline has passed, sleeping
        // 100 ms between checks; the condition runs at least once, and an exception it throws ends
        // the wait.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting: " + what);
            }
            Thread.sleep(100);
        }
    }

    /** The mail written to the outbox for uid (the mail stand-in's folder), or null. */
    static String mailTo(String uid) throws IOException {
        // The folder comes from mail.outbox.dir, with var/outbox as the default; a missing folder
        // makes listFiles return null, which is read as empty.
        File[] files = new File(System.getProperty("mail.outbox.dir", "var/outbox")).listFiles();
        for (File f : files == null ? new File[0] : files) {
            String mail = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            // Matches the address in angle brackets and returns the first file in listing order
            // that contains it.
            if (mail.contains("<" + uid + ">")) {
                return mail;
            }
        }
        return null;
    }

    /** Answer of the stand-in HTTP server. */
    static String standIn(String pathAndQuery) throws IOException {
        // Reads the whole answer as UTF-8 and closes the stream even when reading fails.
        InputStream in = new URL("http://127.0.0.1:18080" + pathAndQuery).openStream();
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }
}
