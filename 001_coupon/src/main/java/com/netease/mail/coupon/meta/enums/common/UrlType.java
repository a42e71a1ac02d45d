/*
 * URL categories, each mapped by getName to a lowercase token such as "ad" or "help".
 */
package com.netease.mail.coupon.meta.enums.common;

public enum UrlType
{
    AD("ad"),
    BUSINESS("business"),
    PRODUCT("product"),
    HELP("help");
    private final String name;
    UrlType(String name)
    {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
