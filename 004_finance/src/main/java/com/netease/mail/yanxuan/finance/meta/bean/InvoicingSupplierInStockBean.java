/*
 * Links an in-stock order number to an out-stock order and the SKU lines received, which are typed
 * as InvoicingToPmsReturnSkuBean. Unlike its sibling beans it does not implement Bean.
 */
package com.netease.mail.yanxuan.finance.meta.bean;

import java.util.List;

public class InvoicingSupplierInStockBean {

    private String inStockOrder;

    // 出库单号
    private String outStockOrder;

    // 商品入库信息
    private List<InvoicingToPmsReturnSkuBean> inStockSkuList;

    public String getOutStockOrder() {
        return outStockOrder;
    }

    public void setOutStockOrder(String outStockOrder) {
        this.outStockOrder = outStockOrder;
    }

    public String getInStockOrder() {
        return inStockOrder;
    }

    public void setInStockOrder(String inStockOrder) {
        this.inStockOrder = inStockOrder;
    }

    /**
     * The getter and setter both share the list by reference with the caller, so later edits on
     * either side are visible to the other.
     */
    public List<InvoicingToPmsReturnSkuBean> getInStockSkuList() {
        return inStockSkuList;
    }

    public void setInStockSkuList(List<InvoicingToPmsReturnSkuBean> inStockSkuList) {
        this.inStockSkuList = inStockSkuList;
    }
}
