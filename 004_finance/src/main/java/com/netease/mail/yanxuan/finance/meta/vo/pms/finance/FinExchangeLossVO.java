/*
 * Holds one installment row of an exchange-loss report: the currency, the applied amount with its
 * recording rate and RMB value, the amount actually paid with its actual rate and RMB value, the
 * loss, and the pay time. The class only stores these figures and derives none of them, so keeping
 * exchangeLoss and the RMB values consistent with the amounts and rates falls to the code that
 * fills it.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.math.BigDecimal;

public class FinExchangeLossVO implements Serializable {
    /**
     * Fixed so Java-serialized instances stay readable across builds; a new value breaks older
     * streams.
     */
    private static final long serialVersionUID = 6500195998069318644L;
    /**
     * 分期
     */
    private String term;
    /**
     * 占比
     */
    private Integer proportion;
    /**
     * 币种
     */
    private String currency;
    /**
     * 实际申请金额
     */
    private BigDecimal actualApplyMoney;
    /**
     * 录单汇率
     */
    private BigDecimal recordingRate;
    /**
     * 申请金额RMB
     */
    private BigDecimal actualApplyMoneyCNY;
    /**
     * 实际支付金额
     */
    private BigDecimal actualPayedMoney;
    /**
     * 实际汇率
     */
    private BigDecimal actualRate;
    /**
     * 实际金额RMB
     */
    private BigDecimal actualPayedMoneyCNY;
    /**
     * 汇兑损失
     */
    private BigDecimal exchangeLoss;
    /**
     * 付款时间
     */
    private Long payTime;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * proportion is a whole-number Integer, null until set and never checked against any range
     * here.
     */
    public Integer getProportion() {
        return proportion;
    }

    public void setProportion(Integer proportion) {
        this.proportion = proportion;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getActualApplyMoney() {
        return actualApplyMoney;
    }

    public void setActualApplyMoney(BigDecimal actualApplyMoney) {
        this.actualApplyMoney = actualApplyMoney;
    }

    public BigDecimal getRecordingRate() {
        return recordingRate;
    }

    public void setRecordingRate(BigDecimal recordingRate) {
        this.recordingRate = recordingRate;
    }

    /**
     * Nothing multiplies actualApplyMoney by recordingRate here: with 100 and 6.5 set, this still
     * returns whatever was set for it, or null.
     */
    public BigDecimal getActualApplyMoneyCNY() {
        return actualApplyMoneyCNY;
    }

    public void setActualApplyMoneyCNY(BigDecimal actualApplyMoneyCNY) {
        this.actualApplyMoneyCNY = actualApplyMoneyCNY;
    }

    public BigDecimal getActualPayedMoney() {
        return actualPayedMoney;
    }

    public void setActualPayedMoney(BigDecimal actualPayedMoney) {
        this.actualPayedMoney = actualPayedMoney;
    }

    public BigDecimal getActualRate() {
        return actualRate;
    }

    public void setActualRate(BigDecimal actualRate) {
        this.actualRate = actualRate;
    }

    public BigDecimal getActualPayedMoneyCNY() {
        return actualPayedMoneyCNY;
    }

    public void setActualPayedMoneyCNY(BigDecimal actualPayedMoneyCNY) {
        this.actualPayedMoneyCNY = actualPayedMoneyCNY;
    }

    /**
     * BigDecimal keeps its scale, so 1.0 and 1.00 stored here compare equal with compareTo but not
     * with equals.
     */
    public BigDecimal getExchangeLoss() {
        return exchangeLoss;
    }

    public void setExchangeLoss(BigDecimal exchangeLoss) {
        this.exchangeLoss = exchangeLoss;
    }

    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    @Override
    public String toString() {
        // Serializes through the getters with fastjson, which by default leaves null figures out
        // of the JSON.
        return JSON.toJSONString(this);
    }
}
