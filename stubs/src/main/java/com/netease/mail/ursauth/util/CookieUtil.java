/*
 * Stand-in for the URS sign-in library's com.netease.mail.ursauth.util.CookieUtil
 * (not served by any registry).
 */
package com.netease.mail.ursauth.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class CookieUtil {

    /** The value of the named cookie, or null. */
    public static String getCookie(HttpServletRequest request, String name) {
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie c : cookies) {
                if (name.equals(c.getName())) {
                    return c.getValue();
                }
            }
        }
        return null;
    }
}
