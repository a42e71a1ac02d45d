/*
 * Serializable holder of a code, a uid and a numeric cid. The constructor sets all three once and
 * they are read only through getters.
 */
package com.netease.mail.coupon.meta.po.member;

import java.io.Serializable;

public class MOMobileData implements Serializable {

    private static final long serialVersionUID = 4547561107890167898L;

    private final String code;
    private final String uid;
    private final long cid;

    public MOMobileData(String code, String uid, long cid) {
        this.code = code;
        this.uid = uid;
        this.cid = cid;
    }

    public String getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public long getCid() {
        return cid;
    }

    @Override
    public String toString() {
        return "[code=" + code + "]";
    }
}
