/*
 * Bundles the search filters for payment detail records: user id, purchase order number, record
 * number and a state code. Every field starts null, so any filter never set stays null.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class FinPaymentDetailListSearchAO  implements Serializable{
    private static final long serialVersionUID = 4846022441453587704L;

    /**
     * 用户id
     */
    private String uid;

    /**
     * 采购单号
     */
    private String purchaseOrder;

    /**
     * 记录编号
     */
    private String paymentNum;

    /**
     * 记录状态
     */
    private Integer frontendState;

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

    public Integer getFrontendState() {
        return frontendState;
    }

    public void setFrontendState(Integer frontendState) {
        this.frontendState = frontendState;
    }

    @Override
    public String toString() {
        // fastjson leaves out null fields by default, so the JSON lists only the filters that were
        // set; for example, only purchaseOrder PO1 set gives {"purchaseOrder":"PO1"}.
        return JSON.toJSONString(this);
    }
}
