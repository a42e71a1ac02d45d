/*
 * Mutable holder for one inbound-stock event on the invoicing side: a purchase order reference,
 * the receiving warehouse, the arrival time and the per-SKU received quantities in skuInstockList.
 * It implements Bean and is extended by PmsToFinanceInStockInfoBean, which adds purchase-side
 * detail to the same fields. Every property is a plain getter and setter pair with no defaults and
 * no validation, so any field can be null until a caller sets it.
 */
package com.netease.mail.yanxuan.finance.meta.bean;

import com.netease.mail.yanxuan.finance.meta.bo.Bean;

import java.util.List;

public class InvoicingInStockInfoBean implements Bean {

    private String purchaseOrder;
    private String extraPurchaseOrder;
    private String warehouseCode;
    private String warehouseName;
    /**
     * This is a boxed Long, so it stays null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long actualInstoreTime;
    /**
     * This is an Integer, not a boolean, so null, 0 and any other number can all be stored;
     * nothing here restricts the range.
     */
    private Integer isOutboundNotify;
    private String inNumber;
    private String customsTransmitNumber;
    // 进销存商品入库列表
    private List<InvoicingSkuInStockBean> skuInstockList;
    private String tcCode;
    private String tcName;

    public String getExtraPurchaseOrder() {
        return extraPurchaseOrder;
    }

    public void setExtraPurchaseOrder(String extraPurchaseOrder) {
        this.extraPurchaseOrder = extraPurchaseOrder;
    }

    public Integer getIsOutboundNotify() {
        return isOutboundNotify;
    }

    public void setIsOutboundNotify(Integer isOutboundNotify) {
        this.isOutboundNotify = isOutboundNotify;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public Long getActualInstoreTime() {
        return actualInstoreTime;
    }

    public void setActualInstoreTime(Long actualInstoreTime) {
        this.actualInstoreTime = actualInstoreTime;
    }

    /**
     * Returns the stored list itself, so additions or removals by the caller change this bean. It
     * is null if never set.
     */
    public List<InvoicingSkuInStockBean> getSkuInstockList() {
        return skuInstockList;
    }

    public void setSkuInstockList(List<InvoicingSkuInStockBean> skuInstockList) {
        this.skuInstockList = skuInstockList;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getInNumber() {
        return inNumber;
    }

    public void setInNumber(String inNumber) {
        this.inNumber = inNumber;
    }

    public String getCustomsTransmitNumber() {
        return customsTransmitNumber;
    }

    public void setCustomsTransmitNumber(String customsTransmitNumber) {
        this.customsTransmitNumber = customsTransmitNumber;
    }

    public String getTcCode() {
        return tcCode;
    }

    public void setTcCode(String tcCode) {
        this.tcCode = tcCode;
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }
}
