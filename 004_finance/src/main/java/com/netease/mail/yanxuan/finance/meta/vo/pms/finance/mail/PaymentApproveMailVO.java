/*
 * Gathers what a payment approval mail shows: the payment and applicant identity, supplier and
 * currency, three pairs of amounts each given in CNY and in original currency, the links to pass
 * or reject, and the lists of adjustment and non-adjustment items. Every field is a plain property
 * set and read through its accessor, with no checks or derived values, so callers must fill each
 * amount pair themselves. toString renders the whole object, nested lists included, as JSON
 * through fastjson, whose keys follow the getter names.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance.mail;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PaymentApproveMailVO implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable; changing it makes deserialization of forms
     * written earlier fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3125138431505750615L;

    /**
     * 付款ID
     */
    private String paymentNum;

    /**
     * 交易类型名称
     */
    private String termTypeName;

    /**
     * 审批状态
     */
    private String frontendStateName;

    /**
     * 申请人姓名
     */
    private String realName;

    /**
     * 申请人工号
     */
    private String employeeNum;

    /**
     * 部门
     */
    private String department;

    /**
     * 组
     */
    private String group;

    /**
     * 供应商ID
     */
    private String supplierId;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 币种
     */
    private String currency;

    /**
     * 预估申请金额 - 人民币
     */
    private BigDecimal theoryApplyMoneyCNY;

    /**
     * 预估申请金额 - 原币
     */
    private BigDecimal theoryApplyMoneyFC;

    /**
     * 实际付款金额 - 人民币
     */
    private BigDecimal actualApplyMoneyCNY;

    /**
     * 实际付款金额 - 原币
     */
    private BigDecimal actualApplyMoneyFC;

    /**
     * 申请金额 - 人民币
     */
    private BigDecimal finalApplyMoneyCNY;

    /**
     * 申请金额 - 原币
     */
    private BigDecimal finalAppleyMoneyFC;

    /**
     * The payment number is held as text and passed through unchanged; nothing here checks its
     * format or presence.
     */
    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getTermTypeName() {
        return termTypeName;
    }

    public void setTermTypeName(String termTypeName) {
        this.termTypeName = termTypeName;
    }

    public String getFrontendStateName() {
        return frontendStateName;
    }

    public void setFrontendStateName(String frontendStateName) {
        this.frontendStateName = frontendStateName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The theory, actual and final amounts are independent BigDecimal fields; nothing converts
     * between the CNY and FC values or ties them to currency, so a caller filling one side must
     * also fill the other.
     */
    public BigDecimal getTheoryApplyMoneyCNY() {
        return theoryApplyMoneyCNY;
    }

    public void setTheoryApplyMoneyCNY(BigDecimal theoryApplyMoneyCNY) {
        this.theoryApplyMoneyCNY = theoryApplyMoneyCNY;
    }

    public BigDecimal getTheoryApplyMoneyFC() {
        return theoryApplyMoneyFC;
    }

    public void setTheoryApplyMoneyFC(BigDecimal theoryApplyMoneyFC) {
        this.theoryApplyMoneyFC = theoryApplyMoneyFC;
    }

    public BigDecimal getActualApplyMoneyCNY() {
        return actualApplyMoneyCNY;
    }

    public void setActualApplyMoneyCNY(BigDecimal actualApplyMoneyCNY) {
        this.actualApplyMoneyCNY = actualApplyMoneyCNY;
    }

    public BigDecimal getActualApplyMoneyFC() {
        return actualApplyMoneyFC;
    }

    public void setActualApplyMoneyFC(BigDecimal actualApplyMoneyFC) {
        this.actualApplyMoneyFC = actualApplyMoneyFC;
    }

    /**
     * Final CNY and FC amounts are stored as given; a null stays null and no scale or rounding is
     * applied.
     */
    public BigDecimal getFinalApplyMoneyCNY() {
        return finalApplyMoneyCNY;
    }

    public void setFinalApplyMoneyCNY(BigDecimal finalApplyMoneyCNY) {
        this.finalApplyMoneyCNY = finalApplyMoneyCNY;
    }

    /**
     * The JSON key produced by toString for this amount is finalAppleyMoneyFC, taken from the
     * getter name, so anything reading that JSON must use this spelling, and renaming the accessor
     * changes the key.
     */
    public BigDecimal getFinalAppleyMoneyFC() {
        return finalAppleyMoneyFC;
    }

    public void setFinalAppleyMoneyFC(BigDecimal finalAppleyMoneyFC) {
        this.finalAppleyMoneyFC = finalAppleyMoneyFC;
    }

    /**
     * 通过链接
     */
    private String passUrl;

    /**
     * 不通过链接
     */
    private String rejectUrl;

    /**
     * 调整项
     */
    private List<AdjustMailVO> adjustMailVOList;

    /**
     * 非调整项
     */
    private List<DeductionMailVO> deductionMailVOList;

    /**
     * The pass and reject links are opaque strings stored as supplied; this class neither builds
     * nor validates them.
     */
    public String getPassUrl() {
        return passUrl;
    }

    public void setPassUrl(String passUrl) {
        this.passUrl = passUrl;
    }

    public String getRejectUrl() {
        return rejectUrl;
    }

    public void setRejectUrl(String rejectUrl) {
        this.rejectUrl = rejectUrl;
    }

    /**
     * Both item lists are stored and returned by reference, so a caller changing a list after
     * setting it changes what this object holds and prints.
     */
    public List<AdjustMailVO> getAdjustMailVOList() {
        return adjustMailVOList;
    }

    public void setAdjustMailVOList(List<AdjustMailVO> adjustMailVOList) {
        this.adjustMailVOList = adjustMailVOList;
    }

    public List<DeductionMailVO> getDeductionMailVOList() {
        return deductionMailVOList;
    }

    public void setDeductionMailVOList(List<DeductionMailVO> deductionMailVOList) {
        this.deductionMailVOList = deductionMailVOList;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
