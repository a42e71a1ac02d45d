/*
 * Serializable holder of a single SmsUpCodeStatus that callers can read and replace.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.mail.coupon.meta.enums.common.SmsUpCodeStatus;

import java.io.Serializable;

public class MOVerifyData implements Serializable {

    private static final long serialVersionUID = 5335513923656259627L;

    private SmsUpCodeStatus status;

    /**
     * Starts at NO_CALLBACK so a new instance has a status before any setter call; it becomes null
     * only through setStatus(null).
     */
    public MOVerifyData() {
        status = SmsUpCodeStatus.NO_CALLBACK;
    }

    public SmsUpCodeStatus getStatus() {
        return status;
    }

    public void setStatus(SmsUpCodeStatus status) {
        this.status = status;
    }



}
