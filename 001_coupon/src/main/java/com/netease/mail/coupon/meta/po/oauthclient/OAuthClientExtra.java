/*
 * Mutable set of per-client switches (fetch, favorite, subscribe, activity) plus a name, each with
 * a plain accessor.
 */
package com.netease.mail.coupon.meta.po.oauthclient;

public class OAuthClientExtra {
    /**
     * The only switch that starts on. A new instance has fetch true, while favorite, subscribe and
     * activity stay false by Java default until set, and name stays null.
     */
    private boolean fetch     = true;
    /**
     * 是否开启收藏功能
     */
    private boolean favorite;
    /**
     * 是否开启订阅功能
     */
    private boolean subscribe;
    /**
     * 是否开启活动
     */
    private boolean activity;
    private String  name;

    public boolean isFetch() {
        return fetch;
    }

    public void setFetch(boolean fetch) {
        this.fetch = fetch;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
