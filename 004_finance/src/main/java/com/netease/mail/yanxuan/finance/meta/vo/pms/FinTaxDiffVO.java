/*
 * Mutable record of one tax-difference entry tied to a purchase order, exposed through getter and
 * setter pairs that store values unchecked; instances are what FinInvoiceStatusVO carries in its
 * tax-difference list.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms;

import com.netease.mail.yanxuan.finance.meta.bo.Bean;

import java.math.BigDecimal;

/**
 * No equals, hashCode or toString override, so instances compare by identity and print as class
 * name plus hash code.
 */
public class FinTaxDiffVO implements Bean {
    private Long id;
    /**
     * Sign and scale are kept exactly as set; nothing here restricts the amount.
     */
    private BigDecimal taxDiff;
    /**
     * Integer here but String in FinInvoiceStatusVO.taxDiffType.
     */
    private Integer taxDiffType;
    private String purchaseOrder;
    private Integer synFlag;
    private String remark;
    /**
     * Long timestamps are null until set; this class fixes no unit for them.
     */
    private Long createTime;
    private Long modifyTime;
    private String creatorUid;
    /**
     * subType and mainId are primitives, so unset values read as 0 rather than null.
     */
    private int subType;
    private long mainId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getTaxDiff() {
        return taxDiff;
    }

    public void setTaxDiff(BigDecimal taxDiff) {
        this.taxDiff = taxDiff;
    }

    public Integer getTaxDiffType() {
        return taxDiffType;
    }

    public void setTaxDiffType(Integer taxDiffType) {
        this.taxDiffType = taxDiffType;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public Integer getSynFlag() {
        return synFlag;
    }

    public void setSynFlag(Integer synFlag) {
        this.synFlag = synFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }
}
