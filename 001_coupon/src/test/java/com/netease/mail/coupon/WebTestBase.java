package com.netease.mail.coupon;

import com.netease.mail.coupon.filter.MobileValidateFilter;
import com.netease.mail.coupon.filter.UrsAuthFilter;
import com.netease.standin.StandInServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.sql.DataSource;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

import org.apache.commons.lang.ArrayUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Boots the real contexts as web.xml joins them: the root context and one area's servlet context (portal unless a
 * subclass names another level "area"), with the portal's filters, against MariaDB, memcached and the stand-in
 * HTTP server (started here on 127.0.0.1:18080 unless one already runs there).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
        // The contexts are named so a subclass's @ContextHierarchy entry with the same name merges
        // into this one instead of adding a level; JobTestBase does this for "root".
        @ContextConfiguration(name = "root", locations = "classpath:spring/applicationContext.xml"),
        @ContextConfiguration(name = "area", locations = "classpath:spring/portal.xml") })
public abstract class WebTestBase {

    static {
        // Binding then closing a socket tests whether 18080 is free. If binding throws
        // IOException, the port is taken and the start is skipped.
        try {
            new ServerSocket(18080).close();
            StandInServer.start(18080);
        } catch (IOException e) {
            // a stand-in server already answers on 18080
        }
    }

    @Autowired
    protected WebApplicationContext wac;

    protected JdbcTemplate jdbc;

    protected MockMvc mvc;

    @Before
    public void setUpMvc() throws ServletException {
        // MockMvc does not read web.xml, so the filters are built and initialised here by hand,
        // each with the name it would have there.
        MockFilterConfig urs = new MockFilterConfig(wac.getServletContext(), "ursAuthFilter");
        urs.addInitParameter("successHandler", "com.netease.mail.coupon.filter.UrsAuthSuccessHandler");
        Filter ursAuthFilter = new UrsAuthFilter();
        ursAuthFilter.init(urs);
        Filter mobileValidateFilter = new MobileValidateFilter();
        mobileValidateFilter.init(new MockFilterConfig(wac.getServletContext(), "mobileValidateFilter"));
        // Uses the context's own DataSource, so the rows a test inserts are the rows its beans
        // read.
        jdbc = new JdbcTemplate(wac.getBean(DataSource.class));
        // Filters run in the order given: ursAuthFilter first, then mobileValidateFilter.
        mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(ursAuthFilter, mobileValidateFilter).build();
    }

    /** Suffix of the run's names, uids and files: memcached, the stand-in server and var/ outlive a run. */
    protected static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    // One day in milliseconds, computed in long: 86,400,000.
    protected static final long DAY = 24L * 3600 * 1000;

    protected static long now() {
        return System.currentTimeMillis();
    }

    protected static String uid(String name) {
        // For example, uid("b4") gives "b4" + RUN + "@163.com", so uids never repeat across runs.
        return name + RUN + "@163.com";
    }

    /**
     * Inserts one row (column, value, column, value, ...; a later pair overrides an earlier one of its column; other
     * columns keep their defaults) and answers its generated Id.
     */
    protected static long insert(JdbcTemplate db, String table, Object... columnsAndValues) {
        // HashMap.put replaces an earlier value, so a later pair wins. An odd-length array throws
        // ArrayIndexOutOfBoundsException, and a non-String column name throws ClassCastException.
        Map<String, Object> row = new HashMap<String, Object>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        // usingColumns limits the INSERT to the named columns, so every other column takes its
        // database default.
        return new SimpleJdbcInsert(db).withTableName(table).usingColumns(row.keySet().toArray(new String[0]))
                .usingGeneratedKeyColumns("Id").executeAndReturnKey(row).longValue();
    }

    protected long insert(String table, Object... columnsAndValues) {
        return insert(jdbc, table, columnsAndValues);
    }

    /** Sets the Config row of the key (one row a key). */
    protected static void config(JdbcTemplate db, String key, String param) {
        // An update count of zero means no row for the key exists yet, so one is inserted.
        if (db.update("UPDATE Config SET Param=? WHERE Ckey=?", param, key) == 0) {
            insert(db, "Config", "Ckey", key, "Param", param, "CreateTime", now());
        }
    }

    /** A valid C-class shop named name + RUN on the site name + RUN + ".example.com"; the pairs override columns. */
    protected long shop(String name, Object... columnsAndValues) {
        // Caller pairs are appended after the defaults, so they override them.
        return insert("Business", ArrayUtils.addAll(new Object[] { "Name", name + RUN, "Site",
                name + RUN + ".example.com", "BusinessType", "CCLASS", "Sequence", now(), "CreateTime", now() },
                columnsAndValues));
    }

    /**
     * A valid coupon named name + RUN whose every code goes to one member only (CODE_ONLY): 100 to take, none taken,
     * saves 1000, expires in a day; the pairs override columns.
     */
    protected long coupon(long shopId, String name, Object... columnsAndValues) {
        return insert("Coupon", ArrayUtils.addAll(new Object[] { "BusinessId", shopId, "Name", name + RUN, "Status", 1,
                "CouponType", "CODE_ONLY", "FetchLimit", 100, "TotalAmount", 100, "SaveMoney", 1000, "ImagePath",
                "c.jpg", "DeliveryType", "NO_SECTION", "UseRange", "all", "ExpirationTime", now() + DAY,
                "CreateTime", now(), "ModifyTime", now() }, columnsAndValues));
    }

    /** A member (fetch limit 5) who signed in today, so the daily reset leaves its counts alone; pairs override. */
    protected long member(String uid, Object... columnsAndValues) {
        return insert("Member", ArrayUtils.addAll(new Object[] { "Uid", uid, "Name", uid, "FetchLimit", 5,
                "LoginTime", now(), "LoginCount", 2, "CreateTime", now() }, columnsAndValues));
    }

    /** Empties the self-refreshing local caches, as their expiry would, so they load the data a test made. */
    protected void refreshLocalCaches() {
        // Clears each bean's field named "cache" by reflection. Renaming that field in these beans
        // breaks this method.
        for (String name : new String[] { "portalLocalCache", "rankLocalCache", "searchLocalCache" }) {
            ((Map<?, ?>) ReflectionTestUtils.getField(wac.getBean(name), "cache")).clear();
        }
    }

    /** The cookies of a signed-in user in local mode. */
    protected static Cookie[] login(String uid) {
        return new Cookie[] { new Cookie("P_INFO", uid + "|1|x"), new Cookie("NTES_SESS", "s") };
    }
}
