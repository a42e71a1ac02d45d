/*
 * Bound third-party sites, each holding a display label returned by getData.
 */
package com.netease.mail.coupon.meta.enums.oauthclient;

/**
 * 第三方帐号绑定的站点
 */
public enum OAuthSite {
    SINA("新浪微博");

    private String data;

    OAuthSite(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
