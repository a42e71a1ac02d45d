package com.netease.mail.coupon.web;

import com.netease.mail.coupon.WebTestBase;

import java.util.Map;

import org.springframework.test.util.ReflectionTestUtils;

/** Data builders shared by the tests of the image, inter, oauthapi and promotion areas. */
public abstract class AreaTestBase extends WebTestBase {

    /** A name unique to this run, for shops, sites, uids and files. */
    protected static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    /** A valid (C-class) shop on its own site; answers its id. */
    protected long business(String site) {
        return insert("Business", "Name", site, "Site", site, "Status", 0, "BusinessType", "CCLASS",
                "CreateTime", System.currentTimeMillis());
    }

    /** A valid coupon of the shop (100 to take, none taken) with extra columns; answers its id. */
    protected long coupon(long bid, Object... columnsAndValues) {
        long now = System.currentTimeMillis();
        long id = insert("Coupon", "BusinessId", bid, "Name", unique("券"), "Status", 1, "CommonType", 0,
                "CouponType", "CODE_MULTI", "FetchLimit", 100, "TotalAmount", 100, "FetchCount", 0,
                "DeliveryType", "NO_SECTION", "ExpirationTime", now + 86400000L, "CreateTime", now);
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            jdbc.update("UPDATE Coupon SET " + columnsAndValues[i] + "=? WHERE Id=?", columnsAndValues[i + 1], id);
        }
        return id;
    }

    /** Sets the Config row of the key (one row a key). */
    protected void config(String key, String param) {
        if (jdbc.update("UPDATE Config SET Param=? WHERE Ckey=?", param, key) == 0) {
            insert("Config", "Ckey", key, "Param", param, "CreateTime", System.currentTimeMillis());
        }
    }

    /** Empties the self-refreshing local caches, as their expiry would, so they load the data a test made. */
    protected void refreshLocalCaches() {
        for (String name : new String[] { "portalLocalCache", "rankLocalCache", "searchLocalCache" }) {
            ((Map<?, ?>) ReflectionTestUtils.getField(wac.getBean(name), "cache")).clear();
        }
    }
}
