/*
 * Mutable record of two pairs, each a string with a long timestamp, one pair for level 5 and one
 * for level 3. Each field has a plain getter and setter, and nothing ties a string to its
 * timestamp.
 */
package com.netease.mail.coupon.meta.po.member;

public class MemberAntiLog {
    private String dtLv5;

    /**
     * Primitive long, so it reads 0 until set, while the string fields start as null.
     */
    private long tsLv5;
    /**
     * 可疑用户log地址
     */
    private String dtLv3;

    private long tsLv3;

    public String getDtLv5() {
        return dtLv5;
    }

    public void setDtLv5(String dtLv5) {
        this.dtLv5 = dtLv5;
    }

    public long getTsLv5() {
        return tsLv5;
    }

    public void setTsLv5(long tsLv5) {
        this.tsLv5 = tsLv5;
    }

    public String getDtLv3() {
        return dtLv3;
    }

    public void setDtLv3(String dtLv3) {
        this.dtLv3 = dtLv3;
    }

    public long getTsLv3() {
        return tsLv3;
    }

    public void setTsLv3(long tsLv3) {
        this.tsLv3 = tsLv3;
    }
}
