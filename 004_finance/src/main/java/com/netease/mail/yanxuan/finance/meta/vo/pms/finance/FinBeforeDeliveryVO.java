/*
 * Holds one row of QC data before delivery as a mutable bean: check time and type, item name, spec
 * and SKU id, planned and actual quantities, a result code, a remark, the QC person's name and a
 * last-unpass state. Nothing is validated or derived here, so no rule ties actualQcQuantity to
 * planQuantity, and every field starts null because each is a wrapper type or a String.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class FinBeforeDeliveryVO implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable across builds; changing it
     * makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3095250331301042998L;

    private Long qcTime;
    private Integer qcType;
    private String itemName;
    private String itemSpec;
    private Long skuId;
    private Integer planQuantity;
    private Integer actualQcQuantity;
    private Integer result;
    private String remark;
    private String beforeDeliverQcName;
    private Integer lastUnpassState;

    public Long getQcTime() {
        return qcTime;
    }

    public void setQcTime(Long qcTime) {
        this.qcTime = qcTime;
    }

    public Integer getQcType() {
        return qcType;
    }

    public void setQcType(Integer qcType) {
        this.qcType = qcType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getPlanQuantity() {
        return planQuantity;
    }

    public void setPlanQuantity(Integer planQuantity) {
        this.planQuantity = planQuantity;
    }

    public Integer getActualQcQuantity() {
        return actualQcQuantity;
    }

    public void setActualQcQuantity(Integer actualQcQuantity) {
        this.actualQcQuantity = actualQcQuantity;
    }

    /**
     * result, qcType and lastUnpassState are bare Integer codes, and this class holds no mapping
     * for their values.
     */
    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBeforeDeliverQcName() {
        return beforeDeliverQcName;
    }

    public void setBeforeDeliverQcName(String beforeDeliverQcName) {
        this.beforeDeliverQcName = beforeDeliverQcName;
    }

    public Integer getLastUnpassState() {
        return lastUnpassState;
    }

    public void setLastUnpassState(Integer lastUnpassState) {
        this.lastUnpassState = lastUnpassState;
    }

    @Override
    public String toString() {
        // fastjson writes the values read through the getters and by default drops nulls, so an
        // instance with only skuId 42 set prints {"skuId":42}.
        return JSON.toJSONString(this);
    }
}
