/*
 * Three-string holder for the mid payment number, final payment number and voucher number,
 * rendered as JSON by toString.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Implements Serializable directly rather than through Bean, so it is not a Bean.
 */
public class FinishPurchaseReturnVO implements Serializable {
    private String midPaymentNum;
    private String finalPaymentNum;
    private String voucherNum;

    public String getMidPaymentNum() {
        return midPaymentNum;
    }

    public void setMidPaymentNum(String midPaymentNum) {
        this.midPaymentNum = midPaymentNum;
    }

    public String getFinalPaymentNum() {
        return finalPaymentNum;
    }

    public void setFinalPaymentNum(String finalPaymentNum) {
        this.finalPaymentNum = finalPaymentNum;
    }

    public String getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(String voucherNum) {
        this.voucherNum = voucherNum;
    }

    @Override
    public String toString() {
        // Null numbers are left out of the fastjson output by default.
        return JSON.toJSONString(this);
    }
}
