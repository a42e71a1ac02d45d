package com.netease.mail.coupon.web;

import com.netease.mail.coupon.WebTestBase;

import java.util.Map;

import org.springframework.test.util.ReflectionTestUtils;

/** Base of the tests of the image, inter, oauthapi and promotion areas. */
public abstract class AreaTestBase extends WebTestBase {

    /** Empties the self-refreshing local caches, as their expiry would, so they load the data a test made. */
    protected void refreshLocalCaches() {
        for (String name : new String[] { "portalLocalCache", "rankLocalCache", "searchLocalCache" }) {
            ((Map<?, ?>) ReflectionTestUtils.getField(wac.getBean(name), "cache")).clear();
        }
    }
}
