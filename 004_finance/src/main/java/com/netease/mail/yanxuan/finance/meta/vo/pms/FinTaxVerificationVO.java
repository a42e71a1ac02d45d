/*
 * Mutable row describing tax verification for one SKU under a payment number, stock-in lot,
 * purchase order and transit order, with getter and setter pairs that store values unchecked.
 * Quantities sit in Integer fields and tax amounts in BigDecimal fields; the class computes
 * nothing between them.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms;

import com.netease.mail.yanxuan.finance.meta.bo.Bean;

import java.math.BigDecimal;

/**
 * Without equals or hashCode, two rows with identical fields are still different keys in a HashSet
 * or HashMap.
 */
public class FinTaxVerificationVO implements Bean {
    /**
     * Every field is a reference type, so any of them may be null, including id and the
     * quantities.
     */
    private Long id;
    private String paymentNum;
    private String instockLot;
    private String purchaseOrder;
    private String transitOrder;
    private Long skuId;
    private String itemName;
    /**
     * Amounts keep the scale they were set with; no rounding happens here.
     */
    private BigDecimal taxAdvancePayment;
    /**
     * Counts are Integer, so arithmetic on them throws NullPointerException when a value was never
     * set.
     */
    private Integer transitWaitQuantity;
    private Integer instockGoodsQuantity;
    private BigDecimal instockGoodsTax;
    /**
     * verifiedQuantity is not checked against instockGoodsQuantity, nor verifiedTax against
     * instockGoodsTax; any bound between them must be enforced by the code that fills this object.
     */
    private Integer verifiedQuantity;
    private BigDecimal verifiedTax;
    private String createrUid;
    /**
     * createTime is a Long with no unit fixed by this class.
     */
    private Long createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getInstockLot() {
        return instockLot;
    }

    public void setInstockLot(String instockLot) {
        this.instockLot = instockLot;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getTransitOrder() {
        return transitOrder;
    }

    public void setTransitOrder(String transitOrder) {
        this.transitOrder = transitOrder;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public BigDecimal getTaxAdvancePayment() {
        return taxAdvancePayment;
    }

    public void setTaxAdvancePayment(BigDecimal taxAdvancePayment) {
        this.taxAdvancePayment = taxAdvancePayment;
    }

    public Integer getTransitWaitQuantity() {
        return transitWaitQuantity;
    }

    public void setTransitWaitQuantity(Integer transitWaitQuantity) {
        this.transitWaitQuantity = transitWaitQuantity;
    }

    public Integer getInstockGoodsQuantity() {
        return instockGoodsQuantity;
    }

    public void setInstockGoodsQuantity(Integer instockGoodsQuantity) {
        this.instockGoodsQuantity = instockGoodsQuantity;
    }

    public BigDecimal getInstockGoodsTax() {
        return instockGoodsTax;
    }

    public void setInstockGoodsTax(BigDecimal instockGoodsTax) {
        this.instockGoodsTax = instockGoodsTax;
    }

    public Integer getVerifiedQuantity() {
        return verifiedQuantity;
    }

    public void setVerifiedQuantity(Integer verifiedQuantity) {
        this.verifiedQuantity = verifiedQuantity;
    }

    public BigDecimal getVerifiedTax() {
        return verifiedTax;
    }

    public void setVerifiedTax(BigDecimal verifiedTax) {
        this.verifiedTax = verifiedTax;
    }

    public String getCreaterUid() {
        return createrUid;
    }

    public void setCreaterUid(String createrUid) {
        this.createrUid = createrUid;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
