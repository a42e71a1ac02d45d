/*
 * Stand-in for the NetEase util library's com.netease.mail.util.StringUtil
 * (not served by any registry). Only the member 002_security calls.
 */
package com.netease.mail.util;

public class StringUtil {

    /** Hex text (two chars per byte, either case) to bytes. */
    public static byte[] hex2byte(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length hex: " + hex);
        }
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
