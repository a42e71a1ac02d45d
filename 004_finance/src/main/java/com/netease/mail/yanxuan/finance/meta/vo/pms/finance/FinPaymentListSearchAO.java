/*
 * Holds the filter criteria for a payment-list search as mutable bean properties, each set on its
 * own through its setter, with no validation or cross-field checks. Time filters come as two
 * start/end pairs of Long values, opStartTime/opEndTime and finStartTime/finEndTime, and any bound
 * may be left null. Every criterion except supportLike and subType is a reference type that stays
 * null until set. Those two are primitives that default to false and 0. toString renders the whole
 * object as JSON.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class FinPaymentListSearchAO implements Serializable {
    /**
     * Fixed stream identifier for Java serialization. Changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2771703656033133408L;
    private String purchaseOrder;
    private String transitOrder;
    private String paymentNum;
    private String supplierId;
    private String supplierName;
    private Integer termType;
    private String contractNo;
    private Integer frontendState;
    private Long opStartTime;
    private Long opEndTime;
    private Long finStartTime;
    private Long finEndTime;
    private String uid;
    /**
     * Primitive, so an unset flag reads as false and cannot be told apart from an explicit false.
     */
    private boolean supportLike;
    private String orderDesc;
    private String rightGroup;
    private String creator;
    /**
     * Declared as int, unlike the Integer subType in FinPaymentListVO. A caller that never sets it
     * sends 0, indistinguishable from a deliberate 0.
     */
    private int subType;
    /**
     * 是否转付款申请（不包括子单）
     */
    private Boolean withoutSub;

    public int getSubType() {
        return subType;
    }

    /**
     * Takes a primitive int, so passing a null Integer auto-unboxes and throws
     * NullPointerException before the field is touched.
     */
    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTransitOrder() {
        return transitOrder;
    }

    public void setTransitOrder(String transitOrder) {
        this.transitOrder = transitOrder;
    }

    public Long getFinStartTime() {
        return finStartTime;
    }

    /**
     * Each bound is stored independently. Nothing here checks that finStartTime is not after
     * finEndTime, and the same holds for the op pair.
     */
    public void setFinStartTime(Long finStartTime) {
        this.finStartTime = finStartTime;
    }

    public Long getFinEndTime() {
        return finEndTime;
    }

    public void setFinEndTime(Long finEndTime) {
        this.finEndTime = finEndTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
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

    public Long getOpStartTime() {
        return opStartTime;
    }

    public void setOpStartTime(Long opStartTime) {
        this.opStartTime = opStartTime;
    }

    public Long getOpEndTime() {
        return opEndTime;
    }

    public void setOpEndTime(Long opEndTime) {
        this.opEndTime = opEndTime;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Integer getTermType() {
        return termType;
    }

    public void setTermType(Integer termType) {
        this.termType = termType;
    }

    public boolean isSupportLike() {
        return supportLike;
    }

    /**
     * Passing a null Boolean here unboxes and throws NullPointerException, because the parameter
     * is a primitive boolean.
     */
    public void setSupportLike(boolean supportLike) {
        this.supportLike = supportLike;
    }

    public String getRightGroup() {
        return rightGroup;
    }

    public void setRightGroup(String rightGroup) {
        this.rightGroup = rightGroup;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Three-state: null when unset, otherwise true or false. Using it directly in a condition
     * unboxes a null and throws NullPointerException, while Boolean.TRUE.equals(...) treats null
     * as false.
     */
    public Boolean getWithoutSub() {
        return withoutSub;
    }

    public void setWithoutSub(Boolean withoutSub) {
        this.withoutSub = withoutSub;
    }

    @Override
    public String toString() {
        // fastjson builds the JSON from the getters, so isSupportLike yields the key supportLike.
        // With default settings null properties are omitted, but the two primitives always appear.
        // For example, an object with only paymentNum "P1" set yields keys paymentNum, subType (0)
        // and supportLike (false) and nothing else.
        return JSON.toJSONString(this);
    }
}
