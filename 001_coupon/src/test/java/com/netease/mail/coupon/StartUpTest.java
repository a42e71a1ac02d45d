package com.netease.mail.coupon;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import static org.hamcrest.CoreMatchers.containsString;

import org.junit.Test;

public class StartUpTest extends WebTestBase {

    @Test
    public void homePageRendersItsTemplate() throws Exception {
        mvc.perform(get("/main.do")).andExpect(status().isOk()).andExpect(view().name("main"))
                .andExpect(content().string(containsString("网易优惠券")));
    }

    @Test
    public void userBoxAnswersJsonForASignedInUser() throws Exception {
        mvc.perform(get("/user/getUserInfo.do").cookie(login("startup@163.com"))).andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.result.uid").value("startup@163.com"));
    }
}
