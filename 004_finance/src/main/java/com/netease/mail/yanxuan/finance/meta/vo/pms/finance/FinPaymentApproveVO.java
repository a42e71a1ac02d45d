/*
 * Holds one approval decision for a payment record: four YxFinanceUserVo roles (approver, creator,
 * bu, boss), the record number, the actual payment rate, pass or reject with a state remark, a
 * mail-approval flag, and optional duty figures for a transit order in the nested TransitInfo. It
 * only stores and returns values and renders them as JSON; no rule between fields is enforced.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;
import com.netease.mail.yanxuan.finance.meta.vo.pms.YxFinanceUserVo;

import java.io.Serializable;
import java.math.BigDecimal;

public class FinPaymentApproveVO implements Serializable {
    /**
     * Fixed so serialized approvals stay readable across builds; a new value breaks older streams.
     */
    private static final long serialVersionUID = -9063578513671971268L;
    //审批人
    private YxFinanceUserVo approver;
    //申请人
    private YxFinanceUserVo creator;
    //bu负责人
    private YxFinanceUserVo bu;
    //boss
    private YxFinanceUserVo boss;
    //编号
    private String paymentNum;
    //实际支付汇率
    private BigDecimal rate;
    //审核结果
    private boolean isPass;

    private String stateRemark;

    /** 是否在邮件审批中 */
    private boolean isMailApproving;

    //中转单关税信息
    private TransitInfo transitInfo;

    /**
     * Static, so it can be built without an outer instance. It implements Serializable because the
     * outer class holds one in a non-transient field; otherwise, serializing an approval with a
     * non-null transitInfo would throw NotSerializableException.
     */
    public static class TransitInfo implements Serializable{
        private static final long serialVersionUID = -6881354854138216609L;
        //中转单号
        private String transitOrder;
        //实付海关关税
        private BigDecimal importDutyCustoms;
        //实付海关消费税
        private BigDecimal importDutyConsumption;
        //实付海关增值税
        private BigDecimal importDutyAddedValue;

        public String getTransitOrder() {
            return transitOrder;
        }

        public void setTransitOrder(String transitOrder) {
            this.transitOrder = transitOrder;
        }

        public BigDecimal getImportDutyCustoms() {
            return importDutyCustoms;
        }

        public void setImportDutyCustoms(BigDecimal importDutyCustoms) {
            this.importDutyCustoms = importDutyCustoms;
        }

        public BigDecimal getImportDutyConsumption() {
            return importDutyConsumption;
        }

        public void setImportDutyConsumption(BigDecimal importDutyConsumption) {
            this.importDutyConsumption = importDutyConsumption;
        }

        public BigDecimal getImportDutyAddedValue() {
            return importDutyAddedValue;
        }

        public void setImportDutyAddedValue(BigDecimal importDutyAddedValue) {
            this.importDutyAddedValue = importDutyAddedValue;
        }

        @Override
        public String toString() {
            // Same fastjson rendering as the outer class, and the outer toString nests this
            // object's properties under transitInfo.
            return JSON.toJSONString(this);
        }
    }

    public YxFinanceUserVo getApprover() {
        return approver;
    }

    public void setApprover(YxFinanceUserVo approver) {
        this.approver = approver;
    }

    public YxFinanceUserVo getCreator() {
        return creator;
    }

    public void setCreator(YxFinanceUserVo creator) {
        this.creator = creator;
    }

    public YxFinanceUserVo getBu() {
        return bu;
    }

    public void setBu(YxFinanceUserVo bu) {
        this.bu = bu;
    }

    public YxFinanceUserVo getBoss() {
        return boss;
    }

    public void setBoss(YxFinanceUserVo boss) {
        this.boss = boss;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * The getter isPass and setter setPass make the bean property pass, so fastjson emits the key
     * pass, not isPass. Because the field is primitive, it reads false until set.
     */
    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public String getStateRemark() {
        return stateRemark;
    }

    public void setStateRemark(String stateRemark) {
        this.stateRemark = stateRemark;
    }

    /**
     * Follows the same naming rule as isPass: the JSON key is mailApproving, and the flag reads
     * false when never set.
     */
    public boolean isMailApproving() {
        return isMailApproving;
    }

    public void setMailApproving(boolean mailApproving) {
        isMailApproving = mailApproving;
    }

    public TransitInfo getTransitInfo() {
        return transitInfo;
    }

    public void setTransitInfo(TransitInfo transitInfo) {
        this.transitInfo = transitInfo;
    }

    @Override
    public String toString() {
        // fastjson drops null properties by default, but pass and mailApproving are primitives and
        // so always appear.
        return JSON.toJSONString(this);
    }
}
