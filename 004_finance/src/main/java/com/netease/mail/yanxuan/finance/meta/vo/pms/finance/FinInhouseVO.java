/*
 * Holds one in-house record as a mutable bean: purchase and transit order numbers, a record
 * number, warehouse and declarant names, an in-store time, a declare-state code and a list of
 * FinInhouseDetailVO lines. It only stores values; callers fill it through the setters and read it
 * back through the getters.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class FinInhouseVO implements Serializable {
    /**
     * Fixed for Java serialization compatibility across builds; a new value breaks older streams.
     */
    private static final long serialVersionUID = 7899893557773581213L;
    // 国贸采购单号
    private String purchaseOrder;
    // 编号
    private String inNumber;
    // 中转单号
    private String transitOrder;
    // 实际发货仓
    private String warehouseName;
    // 申报主体
    private String tcName;

    private Long actualInstoreTime;

    // 申报状态
    private int wmsBackType;

    private List<FinInhouseDetailVO> detailVOList;

    public String getTransitOrder() {
        return transitOrder;
    }

    public void setTransitOrder(String transitOrder) {
        this.transitOrder = transitOrder;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getInNumber() {
        return inNumber;
    }

    public void setInNumber(String inNumber) {
        this.inNumber = inNumber;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object; it is null
     * until setDetailVOList is called.
     */
    public List<FinInhouseDetailVO> getDetailVOList() {
        return detailVOList;
    }

    public void setDetailVOList(List<FinInhouseDetailVO> detailVOList) {
        this.detailVOList = detailVOList;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    /**
     * wmsBackType is a primitive int, so an unset value reads 0 and cannot be told apart from an
     * explicit 0. Because it is never null, it always appears in the fastjson output.
     */
    public int getWmsBackType() {
        return wmsBackType;
    }

    public void setWmsBackType(int wmsBackType) {
        this.wmsBackType = wmsBackType;
    }

    public Long getActualInstoreTime() {
        return actualInstoreTime;
    }

    public void setActualInstoreTime(Long actualInstoreTime) {
        this.actualInstoreTime = actualInstoreTime;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
