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
        @ContextConfiguration(name = "root", locations = "classpath:spring/applicationContext.xml"),
        @ContextConfiguration(name = "area", locations = "classpath:spring/portal.xml") })
public abstract class WebTestBase {

    static {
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
        MockFilterConfig urs = new MockFilterConfig(wac.getServletContext(), "ursAuthFilter");
        urs.addInitParameter("successHandler", "com.netease.mail.coupon.filter.UrsAuthSuccessHandler");
        Filter ursAuthFilter = new UrsAuthFilter();
        ursAuthFilter.init(urs);
        Filter mobileValidateFilter = new MobileValidateFilter();
        mobileValidateFilter.init(new MockFilterConfig(wac.getServletContext(), "mobileValidateFilter"));
        jdbc = new JdbcTemplate(wac.getBean(DataSource.class));
        mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(ursAuthFilter, mobileValidateFilter).build();
    }

    /** Inserts one row (column, value, column, value, ...) and answers its generated Id. */
    protected long insert(String table, Object... columnsAndValues) {
        Map<String, Object> row = new HashMap<String, Object>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return new SimpleJdbcInsert(jdbc).withTableName(table).usingColumns(row.keySet().toArray(new String[0]))
                .usingGeneratedKeyColumns("Id").executeAndReturnKey(row).longValue();
    }

    /** The cookies of a signed-in user in local mode. */
    protected static Cookie[] login(String uid) {
        return new Cookie[] { new Cookie("P_INFO", uid + "|1|x"), new Cookie("NTES_SESS", "s") };
    }
}
