/*
 * Mutable holder for one order's invoice and tax-difference status, with plain fields each exposed
 * by a getter and setter pair that stores or returns the value with no checks or conversion.
 * Nested invoice and tax-difference lists hang off it, and toString renders the whole object,
 * lists included, as JSON through fastjson. Nothing is derived or cross-checked here, so totals,
 * expected amounts and the difference between them stay consistent only if callers set them that
 * way.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms;

import com.alibaba.fastjson.JSON;
import com.netease.mail.yanxuan.finance.meta.bo.Bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or removing a field changes it and makes earlier serialized copies unreadable.
 */
public class FinInvoiceStatusVO implements Bean {
    private String purchaseOrder;
    private String paymentNum;
    /**
     * Amount fields keep whatever scale they were given; compare them with compareTo, since
     * BigDecimal equals also compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal totalInvoiceMoney;
    private BigDecimal totalInvoiceTax;
    private BigDecimal shouldInvoiceTax;
    private BigDecimal shouldInvoiceMoney;
    private BigDecimal totalTaxDiff;
    /**
     * Held as a String here, while FinTaxDiffVO types its tax difference type as Integer, so
     * copying between them needs an explicit conversion.
     */
    private String taxDiffType;
    private String invoiceRemark;
    /**
     * Boxed flags stay null until set; unboxing a null into an int throws NullPointerException.
     */
    private Integer invoiceSynFlag;
    private Integer invoiceState;
    private String company;
    private String itemCurrency;
    private String supplierName;

    private Long taxDiffUpdateTime;
    private String taxDiffUpdateUid;
    /**
     * Both list setters keep the caller's list itself and the getters hand back that same
     * instance, so changes made through either side are shared.
     */
    private List<FinInvoiceVO> finInvoiceVOList;
    private List<FinTaxDiffVO> finTaxDiffVOList;

    private BigDecimal finalInterest;
    /**
     * Primitive, so an unset status reads as 0 and cannot be told apart from an explicit 0.
     */
    private int purchaseStatus;//订单/付款单 状态

    /**
     * Only constructor; reflective mappers that instantiate and then call setters rely on a public
     * no-arg constructor, so keep it if another constructor is added.
     */
    public FinInvoiceStatusVO(){}

    public BigDecimal getFinalInterest() {
        return finalInterest;
    }

    public void setFinalInterest(BigDecimal finalInterest) {
        this.finalInterest = finalInterest;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public BigDecimal getTotalInvoiceMoney() {
        return totalInvoiceMoney;
    }

    public void setTotalInvoiceMoney(BigDecimal totalInvoiceMoney) {
        this.totalInvoiceMoney = totalInvoiceMoney;
    }

    public BigDecimal getTotalInvoiceTax() {
        return totalInvoiceTax;
    }

    public void setTotalInvoiceTax(BigDecimal totalInvoiceTax) {
        this.totalInvoiceTax = totalInvoiceTax;
    }

    public BigDecimal getShouldInvoiceTax() {
        return shouldInvoiceTax;
    }

    public void setShouldInvoiceTax(BigDecimal shouldInvoiceTax) {
        this.shouldInvoiceTax = shouldInvoiceTax;
    }

    public BigDecimal getShouldInvoiceMoney() {
        return shouldInvoiceMoney;
    }

    public void setShouldInvoiceMoney(BigDecimal shouldInvoiceMoney) {
        this.shouldInvoiceMoney = shouldInvoiceMoney;
    }

    public BigDecimal getTotalTaxDiff() {
        return totalTaxDiff;
    }

    public void setTotalTaxDiff(BigDecimal totalTaxDiff) {
        this.totalTaxDiff = totalTaxDiff;
    }

    public String getTaxDiffType() {
        return taxDiffType;
    }

    public void setTaxDiffType(String taxDiffType) {
        this.taxDiffType = taxDiffType;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public Integer getInvoiceSynFlag() { return invoiceSynFlag; }

    public void setInvoiceSynFlag(Integer invoiceSynFlag) { this.invoiceSynFlag = invoiceSynFlag;  }

    public Integer getInvoiceState() {
        return invoiceState;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getItemCurrency() {
        return itemCurrency;
    }

    public void setItemCurrency(String itemCurrency) {
        this.itemCurrency = itemCurrency;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setInvoiceState(Integer invoiceState) {
        this.invoiceState = invoiceState;
    }

    public Long getTaxDiffUpdateTime() {
        return taxDiffUpdateTime;
    }

    public void setTaxDiffUpdateTime(Long taxDiffUpdateTime) {
        this.taxDiffUpdateTime = taxDiffUpdateTime;
    }

    public String getTaxDiffUpdateUid() {
        return taxDiffUpdateUid;
    }

    public void setTaxDiffUpdateUid(String taxDiffUpdateUid) {
        this.taxDiffUpdateUid = taxDiffUpdateUid;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public List<FinInvoiceVO> getFinInvoiceVOList() {
        return finInvoiceVOList;
    }

    public void setFinInvoiceVOList(List<FinInvoiceVO> finInvoiceVOList) {
        this.finInvoiceVOList = finInvoiceVOList;
    }

    public List<FinTaxDiffVO> getFinTaxDiffVOList() {
        return finTaxDiffVOList;
    }

    public void setFinTaxDiffVOList(List<FinTaxDiffVO> finTaxDiffVOList) {
        this.finTaxDiffVOList = finTaxDiffVOList;
    }

    @Override
    public String toString() {
        // fastjson builds the JSON from the getters and by default leaves out null properties, so
        // unset boxed fields and lists are absent from the text.
        return JSON.toJSONString(this);
    }
}
