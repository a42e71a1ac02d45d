/*
 * Mutable purchase-order info holder whose getter and setter pairs store values without checks;
 * UpdatePoInfoVO carries a subset of these same fields.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms;

import com.netease.mail.yanxuan.finance.meta.bo.Bean;

/**
 * No equals, hashCode or toString override, so comparison is by identity and printing shows no
 * field values.
 */
public class PoInfoVO implements Bean {
    private String poNo;
    private String pu;
    /**
     * Integer codes and flags stay null until set, so handle null before unboxing; comparing two
     * Integer values with == compares references and can fail outside the small cached range.
     */
    private Integer interestNeed;
    private String remark;
    private Integer salesModel;
    private String activityId;
    private Integer finInitFlag;
    /**
     * paymentNums and voucherNums are single Strings despite their plural names; this class does
     * no splitting, so parsing any list they hold is up to the caller.
     */
    private String paymentNums;
    private String voucherNums;
    /**
     * Same invoiceState and invoiceSynFlag names and Integer types as in FinInvoiceStatusVO, so
     * values copy across without conversion.
     */
    private Integer invoiceState;
    private Integer invoiceSynFlag;

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getPu() {
        return pu;
    }

    public void setPu(String pu) {
        this.pu = pu;
    }

    public Integer getSalesModel() {
        return salesModel;
    }

    public void setSalesModel(Integer salesModel) {
        this.salesModel = salesModel;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public Integer getInterestNeed() {
        return interestNeed;
    }

    public void setInterestNeed(Integer interestNeed) {
        this.interestNeed = interestNeed;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getFinInitFlag() {
        return finInitFlag;
    }

    public void setFinInitFlag(Integer finInitFlag) {
        this.finInitFlag = finInitFlag;
    }

    public String getPaymentNums() {
        return paymentNums;
    }

    public void setPaymentNums(String paymentNums) {
        this.paymentNums = paymentNums;
    }

    public String getVoucherNums() {
        return voucherNums;
    }

    public void setVoucherNums(String voucherNums) {
        this.voucherNums = voucherNums;
    }

    public Integer getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(Integer invoiceState) {
        this.invoiceState = invoiceState;
    }

    public Integer getInvoiceSynFlag() {
        return invoiceSynFlag;
    }

    public void setInvoiceSynFlag(Integer invoiceSynFlag) {
        this.invoiceSynFlag = invoiceSynFlag;
    }
}
