/*
 * Derives DES keys from the bytes of a string; the time-based forms turn milliseconds into a
 * minute count, write it in decimal, overwrite its third and fourth characters with "ms" and use
 * that text as key material.
 */
package com.netease.mail.security;

import java.util.Calendar;

import javax.crypto.spec.SecretKeySpec;

public class DESKeyManager {

    public static String key = "changeme";

    public static SecretKeySpec getDESKey() {
        return getDESKey(key);
    }

    public static SecretKeySpec getDESKey(String key) {
        try {
            // The key is the raw bytes of the text in the default charset.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
            return secretKey;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static SecretKeySpec getDESKey(long msecond) {
        long tm = msecond / 1000 / 60;// 将毫秒数转化为分钟数
        StringBuffer sb = new StringBuffer();
        sb.append(tm);
        sb.replace(2, 4, "ms");// 将第3、4个字符替换为 ms

        return getDESKey(sb.toString());
    }

    public static SecretKeySpec getDESKey(long msecond, int min) { // 针对后端对传过来的做issue的DES密码的解密
        long tm = msecond / 1000 / 60;// 当前分钟数
        long th = tm / 60; // 当前小时数
        long tmin = tm % 60;// 当前分钟数相对于小时的剩余数

        // Example: tmin=5, min=55 gives (5-55+60)%60=10, so the key uses minute 55 of the previous
        // hour.
        long interval = (tmin - min + 60) % 60;// 处理某些临界点

        // Beyond 30 minutes tm stays the current minute, so the key usually differs from the
        // sender's.
        if (interval <= 30) // 相差不超过30分钟时，认为min为请求产生时的分钟数
        {
            if (tmin < min)// 说明min是上一个小时的，所在小时数减1
                tm = (th - 1) * 60 + min;
            else
                // 和 元素发出的时间在一个小时内
                tm = th * 60 + min;
        }
        StringBuffer sb = new StringBuffer();

        sb.append(tm);
        sb.replace(2, 4, "ms");
        return getDESKey(sb.toString());
    }

    public static void main(String[] args) {
        getDESKey(Calendar.getInstance().getTimeInMillis());
    }
}
