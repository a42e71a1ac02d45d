/*
 * Carries one row of a payment-list result: identifiers, term, currency and amounts, supplier and
 * contract, state with its time, the operating user, and the sub/main link. Every field is a boxed
 * or reference type, so any column that was not filled stays null rather than taking a default.
 * Amounts are BigDecimal, and times and ids are Long. toString serializes the row to JSON through
 * fastjson.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.math.BigDecimal;

public class FinPaymentListVO implements Serializable {
    /**
     * Stream identifier for Java serialization. Altering it breaks deserialization of rows
     * serialized with the current value.
     */
    private static final long serialVersionUID = 4919841370244511257L;
    private Long id;
    private String paymentNum;
    private String purchaseOrder;
    private String transitOrder;
    /**
     * Coded term type kept next to term, the free-text term on the following line. Both are stored
     * as given, with no check that they agree.
     */
    private Integer termType;
    private String term;
    private String currency;
    /**
     * Amounts are BigDecimal, so equality should go through compareTo. equals also compares scale,
     * so 10.0 and 10.00 are unequal under equals but compareTo returns 0.
     */
    private BigDecimal actualApplyMoney;
    private BigDecimal actualPayedMoney;
    private String supplierName;
    private String contractNo;
    /**
     * Same name and type as the frontendState filter in FinPaymentListSearchAO, so a row's value
     * can be matched directly against that criterion.
     */
    private Integer frontendState;
    private Long stateTime;
    /**
     * Numeric user id, whereas the search object filters on a String uid. The two are separate
     * fields and not converted into each other here.
     */
    private Long userId;
    private String userName;
    private Long opTime;
    private Long finApproveTime;

    /**
     * Boxed Integer, so an unfilled sub type is null. This differs from the search object, where
     * subType defaults to 0.
     */
    private Integer subType;
    /**
     * Following FinPaymentRequirementBasicVO's description of the same field, this holds the main
     * request's payment number when the row is a sub-request. It is null otherwise or when not
     * filled.
     */
    private String mainPaymentNum;

    public Long getFinApproveTime() {
        return finApproveTime;
    }

    public void setFinApproveTime(Long finApproveTime) {
        this.finApproveTime = finApproveTime;
    }

    public String getTransitOrder() {
        return transitOrder;
    }

    public void setTransitOrder(String transitOrder) {
        this.transitOrder = transitOrder;
    }

    public Integer getTermType() {
        return termType;
    }

    public void setTermType(Integer termType) {
        this.termType = termType;
    }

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

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getActualApplyMoney() {
        return actualApplyMoney;
    }

    public void setActualApplyMoney(BigDecimal actualApplyMoney) {
        this.actualApplyMoney = actualApplyMoney;
    }

    public BigDecimal getActualPayedMoney() {
        return actualPayedMoney;
    }

    public void setActualPayedMoney(BigDecimal actualPayedMoney) {
        this.actualPayedMoney = actualPayedMoney;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public Integer getFrontendState() {
        return frontendState;
    }

    public void setFrontendState(Integer frontendState) {
        this.frontendState = frontendState;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getOpTime() {
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public Long getStateTime() {
        return stateTime;
    }

    public void setStateTime(Long stateTime) {
        this.stateTime = stateTime;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public String getMainPaymentNum() {
        return mainPaymentNum;
    }

    public void setMainPaymentNum(String mainPaymentNum) {
        this.mainPaymentNum = mainPaymentNum;
    }

    @Override
    public String toString() {
        // Serialized by fastjson through the getters. Under default settings null properties are
        // left out, so a row with only id 7 and paymentNum "P1" set serializes to an object with
        // just those two keys.
        return JSON.toJSONString(this);
    }
}
