/*
 * One SKU line of an inbound-stock event, held in skuInstockList of InvoicingInStockInfoBean, with
 * the received and outbound quantities and a list of receipt differences.
 */
package com.netease.mail.yanxuan.finance.meta.bean;

import com.netease.mail.yanxuan.finance.meta.bo.Bean;

import java.util.List;

public class InvoicingSkuInStockBean implements Bean {

    // skuId
    private Long skuId;
    // 实收数量
    private Long actualQuantity;

    // 本次进销存出库的数量
    private Long outboundQuantity;

    // 商品入库差异列表
    private List<InvoicingSkuDiffInStockBean> skuDiffList;

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    /**
     * The quantities are boxed Long values, and nothing here checks that the outbound quantity
     * stays within the actual quantity.
     */
    public Long getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(Long actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public Long getOutboundQuantity() {
        return outboundQuantity;
    }

    public void setOutboundQuantity(Long outboundQuantity) {
        this.outboundQuantity = outboundQuantity;
    }

    /**
     * Returns the stored reference, which is null when no difference list was set.
     */
    public List<InvoicingSkuDiffInStockBean> getSkuDiffList() {
        return skuDiffList;
    }

    public void setSkuDiffList(List<InvoicingSkuDiffInStockBean> skuDiffList) {
        this.skuDiffList = skuDiffList;
    }
}
