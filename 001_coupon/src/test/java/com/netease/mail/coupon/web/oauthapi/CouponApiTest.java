/*
 * Calls the partner API from oauthapi.xml. Taking coupon code C1 for a uid answers code 1 with
 * data starting NTES_, and using the same code answers code 1. use_code without coupon_code
 * answers code 0 with MISSING_PARAMETER.
 */
package com.netease.mail.coupon.web.oauthapi;

import static org.hamcrest.CoreMatchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.netease.mail.coupon.WebTestBase;

import org.junit.Test;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;

@ContextHierarchy(@ContextConfiguration(name = "area", locations = "classpath:spring/oauthapi.xml", inheritLocations = false))
public class CouponApiTest extends WebTestBase {

    @Test
    public void partnerGetsAndUsesACouponCode() throws Exception {
        mvc.perform(get("/get_coupon_code").param("uid", "oauth@163.com").param("coupon_code", "C1"))
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.data", startsWith("NTES_")));
        // Uses the code taken just above with the same uid and coupon_code, so this call depends
        // on the first request succeeding.
        mvc.perform(get("/use_code").param("uid", "oauth@163.com").param("coupon_code", "C1"))
                .andExpect(jsonPath("$.code").value(1));
    }

    @Test
    public void aMissingParameterFails() throws Exception {
        mvc.perform(get("/use_code").param("uid", "oauth@163.com")).andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.msg").value("MISSING_PARAMETER"));
    }
}
