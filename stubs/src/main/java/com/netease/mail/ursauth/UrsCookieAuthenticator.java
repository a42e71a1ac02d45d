/*
 * Stand-in for the URS sign-in library's com.netease.mail.ursauth.UrsCookieAuthenticator
 * (not served by any registry): the signed-in user that UrsCookieAuthFilter read from the cookies.
 */
package com.netease.mail.ursauth;

public class UrsCookieAuthenticator {
    private final String uid;
    private final String mobile;
    private final String misc;

    public UrsCookieAuthenticator(String uid, String mobile, String misc) {
        this.uid = uid;
        this.mobile = mobile;
        this.misc = misc;
    }

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMisc() {
        return misc;
    }

    @Override
    public String toString() {
        return "UrsCookieAuthenticator[uid=" + uid + ",mobile=" + mobile + ",misc=" + misc + "]";
    }
}
