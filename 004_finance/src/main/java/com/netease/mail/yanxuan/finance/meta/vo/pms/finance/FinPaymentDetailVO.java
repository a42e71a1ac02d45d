/*
 * Holds one line of a payment record as a mutable bean: record, purchase-order, transit-order and
 * in-stock lot identifiers; payment type and installment; contract total, share, currency and
 * rates; arrival, inspected and qualified goods figures; three tax amounts and a clearance fee;
 * and the theory, adjusted, applied, paid, frozen and unfrozen amounts. Setters store what they
 * are given and getters return it, with no arithmetic linking any two fields. Six money fields
 * start at BigDecimal zero, and every other field starts null.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.math.BigDecimal;

public class FinPaymentDetailVO implements Serializable {
    /**
     * Fixed so Java-serialized lines stay readable across builds; changing it makes older streams
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4704526137044937668L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 记录编号（流程记录）
     */
    private String paymentNum;

    /**
     * 国贸采购单号
     */
    private String purchaseOrder;

    /**
     * 中转单号
     */
    private String transitOrder;

    /**
     * 国内入库批次
     */
    private String instockLot;

    /**
     * 款项类型
     */
    private Integer type;

    /**
     * 分期情况
     */
    private String term;

    /**
     * 总额
     */
    private BigDecimal totalMoney;

    /**
     * 百分比
     */
    private Integer proportion;

    /**
     * 币种
     */
    private String currency;

    /**
     * 录单汇率
     */
    private BigDecimal recordingRate;

    /**
     * 到货数量
     */
    private Integer arriveGoodsQuantity;

    /**
     * 到货货值
     */
    private BigDecimal arriveGoodsValue;

    /**
     * 验货金额
     */
    private BigDecimal verifiedMoney;

    /**
     * 已预付货物数量
     */
    private Integer advancePaiedGoodsQuantity;

    /**
     * 合格货值
     */
    private BigDecimal qualifiedGoodsValue;

    /**
     * 关税
     */
    private BigDecimal customs;

    /**
     * 消费税
     */
    private BigDecimal consumption;

    /**
     * 增值税
     */
    private BigDecimal addedValue;

    /**
     * 通关服务费
     */
    private BigDecimal customsClearanceFee;

    /**
     * 理论申请金额
     */
    private BigDecimal theoryApplyMoney = new BigDecimal("0");

    /**
     * 调整金额
     */
    private BigDecimal adjustMoney = new BigDecimal("0");

    /**
     * 实际申请金额
     */
    private BigDecimal actualApplyMoney = new BigDecimal("0") ;

    /**
     * 实付金额
     */
    private BigDecimal actualPayedMoney = new BigDecimal("0");

    /**
     * 冻结金额
     */
    private BigDecimal crowdFundMoney = new BigDecimal("0");

    /**
     * 解冻金额
     */
    private BigDecimal canceldCrowdFundMoney = new BigDecimal("0");


    /**
     * 每分期申请总金额(包括本次以及之前申请款项)
     */
    private BigDecimal contractApplyMoney;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 付款时间
     */
    private Long paymentTime;

    /**
     * 实际汇率
     */
    private BigDecimal actualRate;

    /**
     * 备注
     */
    private String remark;

    /**
     * 记录状态（用于前端交互）
     */
    private Integer frontendState;


    /**
     * crowdFundMoney and canceldCrowdFundMoney start at zero, so a fresh object reads 0 here
     * rather than null. Passing null to a setter still replaces the zero with null.
     */
    public BigDecimal getCrowdFundMoney() {
        return crowdFundMoney;
    }

    public void setCrowdFundMoney(BigDecimal crowdFundMoney) {
        this.crowdFundMoney = crowdFundMoney;
    }

    public BigDecimal getCanceldCrowdFundMoney() {
        return canceldCrowdFundMoney;
    }

    public void setCanceldCrowdFundMoney(BigDecimal canceldCrowdFundMoney) {
        this.canceldCrowdFundMoney = canceldCrowdFundMoney;
    }

    /**
     * actualRate starts null and is kept apart from recordingRate; setting one never changes the
     * other.
     */
    public BigDecimal getActualRate() {
        return actualRate;
    }

    public void setActualRate(BigDecimal actualRate) {
        this.actualRate = actualRate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * type is a bare Integer code, and this class holds no mapping for its values.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    /**
     * These one-line accessors behave like the rest: a plain store and return, with null until
     * set.
     */
    public String getTransitOrder() { return transitOrder; }

    public void setTransitOrder(String transitOrder) { this.transitOrder = transitOrder; }

    public String getInstockLot() { return instockLot; }

    public void setInstockLot(String instockLot) { this.instockLot = instockLot; }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * totalMoney, proportion and contractApplyMoney are not linked here: a total of 1000 with
     * proportion 30 yields no 300 anywhere, so the caller must set any derived amount.
     */
    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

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

    public BigDecimal getRecordingRate() {
        return recordingRate;
    }

    public void setRecordingRate(BigDecimal recordingRate) {
        this.recordingRate = recordingRate;
    }

    /**
     * Quantities are Integer, so null means unset, and no negative or overflow check runs.
     */
    public Integer getArriveGoodsQuantity() {
        return arriveGoodsQuantity;
    }

    public void setArriveGoodsQuantity(Integer arriveGoodsQuantity) {
        this.arriveGoodsQuantity = arriveGoodsQuantity;
    }

    public BigDecimal getArriveGoodsValue() {
        return arriveGoodsValue;
    }

    public void setArriveGoodsValue(BigDecimal arriveGoodsValue) {
        this.arriveGoodsValue = arriveGoodsValue;
    }

    public BigDecimal getVerifiedMoney() {
        return verifiedMoney;
    }

    public void setVerifiedMoney(BigDecimal verifiedMoney) {
        this.verifiedMoney = verifiedMoney;
    }

    public Integer getAdvancePaiedGoodsQuantity() {
        return advancePaiedGoodsQuantity;
    }

    public void setAdvancePaiedGoodsQuantity(Integer advancePaiedGoodsQuantity) {
        this.advancePaiedGoodsQuantity = advancePaiedGoodsQuantity;
    }

    public BigDecimal getQualifiedGoodsValue() {
        return qualifiedGoodsValue;
    }

    public void setQualifiedGoodsValue(BigDecimal qualifiedGoodsValue) {
        this.qualifiedGoodsValue = qualifiedGoodsValue;
    }

    /**
     * The three taxes and customsClearanceFee start null, unlike the six zero-initialised amounts,
     * so sums over them must handle null.
     */
    public BigDecimal getCustoms() {
        return customs;
    }

    public void setCustoms(BigDecimal customs) {
        this.customs = customs;
    }

    public BigDecimal getConsumption() {
        return consumption;
    }

    public void setConsumption(BigDecimal consumption) {
        this.consumption = consumption;
    }

    public BigDecimal getAddedValue() {
        return addedValue;
    }

    public void setAddedValue(BigDecimal addedValue) {
        this.addedValue = addedValue;
    }

    public BigDecimal getCustomsClearanceFee() {
        return customsClearanceFee;
    }

    public void setCustomsClearanceFee(BigDecimal customsClearanceFee) {
        this.customsClearanceFee = customsClearanceFee;
    }

    /**
     * theoryApplyMoney, adjustMoney and actualApplyMoney are independent. Setting the first two to
     * 500 and -20 leaves actualApplyMoney at its prior value (0 for a fresh object), not 480.
     */
    public BigDecimal getTheoryApplyMoney() {
        return theoryApplyMoney;
    }

    public void setTheoryApplyMoney(BigDecimal theoryApplyMoney) {
        this.theoryApplyMoney = theoryApplyMoney;
    }

    public BigDecimal getAdjustMoney() {
        return adjustMoney;
    }

    public void setAdjustMoney(BigDecimal adjustMoney) {
        this.adjustMoney = adjustMoney;
    }

    /**
     * actualApplyMoney holds whatever was last set; nothing here checks it against
     * actualPayedMoney or the frozen amounts.
     */
    public BigDecimal getActualApplyMoney() {
        return actualApplyMoney;
    }

    public void setActualApplyMoney(BigDecimal actualApplyMoney) {
        this.actualApplyMoney = actualApplyMoney;
    }

    /**
     * Compare amounts with compareTo, not equals. The zero default has scale 0, so equals is false
     * against 0.00, while compareTo returns 0.
     */
    public BigDecimal getActualPayedMoney() {
        return actualPayedMoney;
    }

    public void setActualPayedMoney(BigDecimal actualPayedMoney) {
        this.actualPayedMoney = actualPayedMoney;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * contractApplyMoney starts null, not zero, even though it sits beside the zero-initialised
     * amounts.
     */
    public BigDecimal getContractApplyMoney() {
        return contractApplyMoney;
    }

    public void setContractApplyMoney(BigDecimal contractApplyMoney) {
        this.contractApplyMoney = contractApplyMoney;
    }

    /**
     * createTime and paymentTime are Long values with no unit conversion applied here, and each is
     * null until set.
     */
    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * frontendState is a bare Integer code, the same field name that FinPaymentDetailListSearchAO
     * filters on; no mapping for it is defined here.
     */
    public Integer getFrontendState() {
        return frontendState;
    }

    public void setFrontendState(Integer frontendState) {
        this.frontendState = frontendState;
    }

    @Override
    public String toString() {
        // fastjson drops null properties by default, so a fresh instance prints only the six zero
        // amounts, each as 0. Ids, rates and taxes appear once they are set.
        return JSON.toJSONString(this);
    }

}
