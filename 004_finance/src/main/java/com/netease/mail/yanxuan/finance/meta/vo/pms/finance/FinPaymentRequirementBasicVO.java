/*
 * Holds the full record of one payment request: applicant and organization, the document numbers
 * it pays against, supplier bank account details, settlement and staged-payment terms, payable
 * totals, workflow state, actual tax rates and amounts, the sub/main link, and the list of
 * purchase lines. There is a no-arg constructor for bean-style creation and a copy constructor
 * that transfers every instance field one by one. Getters and setters store and return values as
 * given, so the coded meanings and ranges noted on fields are not enforced here. toString renders
 * the record as JSON.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 预计应付明细vo
 */
public class FinPaymentRequirementBasicVO implements Serializable {

    /**
     * Stream identifier for Java serialization. Keep it unchanged when adding fields, or instances
     * serialized earlier will fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1892712210488991503L;
    /**
     * 主键id
     */
    private Long id;
    /**
     * 付款申请单编号
     */
    private String paymentNum;
    /**
     * 付款单类型
     */
    private Integer paymentType;
    /**
     * 采购类型
     */
    private Integer purchasingType;

    /**
     * 工号
     */
    private String employeeNum;
    /**
     * 员工角色id
     */
    private Long userId;
    /**
     * uid
     */
    private String uid;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 项目主体
     */
    private String company;
    /**
     * 操作时间
     */
    private Long opTime;
    /**
     * 成本中心
     */
    private String costCenter;
    /**
     * 部门
     */
    private String department;
    /**
     * 按合同付款（合同单号）
     */
    private String contractNo;
    /**
     * 按协议付款（协议编号）
     */
    private String agreementNo;
    /**
     * 按采购单付款（采购单号）
     */
    private String purchaseOrder;
    /**
     * 供应商编号
     */
    private String supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 报关单号
     */
    private String customsDeclarationOrder;
    /**
     * 转运号
     */
    private String transitOrder;
    /**
     * 组别
     */
    private String group;
    /**
     * 付款申请备注
     */
    private String remark;

    /**
     * 出纳
     */
    private String cashier;
    /**
     * 复核人
     */
    private String checkedBy;
    /**
     * 审批人
     */
    private String approvedBy;

    /**
     * 户名
     */
    private String accountName;
    /**
     * 开户行 该域存储银行完整名称
     */
    private String headBank;

    /**
     * BankConstant 的name
     */
    private String bank;
    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 账号
     */
    private String accountNo;
    /**
     * 开户行地址
     */
    private String bankAddress;
    /**
     * 银行联行号
     */
    private String bankCode;
    /**
     * 账期 定期（1），月结（2）
     */
    private Integer settleMode;
    /**
     * 定金中间尾款支付方式
     */
    private Integer midPayMode;
    /**
     * 预付款比例
     */
    private Integer advancePayRate;
    /**
     * 中款比例
     */
    private Integer midPayRate;
    /**
     * 尾款比例
     */
    private Integer finalPayRate;
    /**
     * 尾款扣留
     */
    private Integer finalPayDetain;
    /**
     * 结算日期 每月的结算日期
     */
    private Integer settlementDate;
    /**
     * 创建时间
     */
    private Long createTime;
    /**
     * 烟息累计已应付
     */
    private BigDecimal yxPayed;
    /**
     * 烟息应付
     */
    private BigDecimal yxShouldPay;
    /**
     * 供应商累计已应付
     */
    private BigDecimal supplierShouldPay;
    /**
     * 付款条款类型
     */
    private Integer termType;

    /**
     * 付款条款备注
     */
    private String term;
    /**
     * 币种
     */
    private String currency;
    /**
     * 核销方式 1-报关单调账,2-报关价确认,3-到港调整
     */
    private Integer verificationMode;
    /**
     * state 表示付款申请单的实时状态
     */
    private Integer state;
    /**
     * 表示节点当前状态
     */
    private Integer stateResult;
    /**
     * 表示当前状态编辑时间
     */
    private Long stateTime;
    /**
     * 下一节点状态
     */
    private Integer nextState;
    /**
     * 前端状态码
     */
    private Integer frontendState;
    /**
     * 是否拆单标识
     */
    private Boolean ccfForkFlag;
    /**
     * 费率变更标识 0->未变更 1->已变更
     */
    private Integer rateChangeFlag;
    /**
     * 供应商实际关税率
     */
    private BigDecimal actualCustomsRate;
    /**
     * 供应商实际消费税率
     */
    private BigDecimal actualConsumptionRate;
    /**
     * 供应商实际增值税率
     */
    private BigDecimal actualAddedValueRate;
    /**
     * 供应商实际关税
     */
    private BigDecimal actualCustoms;
    /**
     * 供应商实际消费税
     */
    private BigDecimal actualConsumption;
    /**
     * 供应商实际增值税
     */
    private BigDecimal actualAddedValue;
    /**
     * Like the other BigDecimal amounts, it is stored as given and may be null. The copy
     * constructor copies it by reference, which causes no sharing problem because BigDecimal is
     * immutable.
     */
    private BigDecimal totalCanceled;
    /**
     * 申请单子类型
     */
    private Integer subType;
    /**
     * 子申请单关联的主付款单号
     */
    private String mainPaymentNum;
    /**
     * 销售模式 1 经销 2 代销
     */
    private Integer salesModel;
    /**
     * 活动id 非必填
     */
    private Integer activityId;
    /**
     * 采购明细列表
     */
    private List<FinPurchaseVO> purchaseVOList;

    /**
     * Needed because the class also declares a copy constructor, so Java supplies no default one.
     * Bean-style creation followed by setters depends on it, and all fields start null.
     */
    public FinPaymentRequirementBasicVO() { }

    /**
     * 复制属性
     */
    public FinPaymentRequirementBasicVO(FinPaymentRequirementBasicVO obj) {
        // Builds a shallow copy by reading each property of obj through its getter and assigning
        // it to the matching field. Every instance field declared above is covered. A null obj
        // throws NullPointerException at this first getter call, before anything is assigned. A
        // field added to the class stays null in copies until a matching line is added to this
        // constructor.
        this.id = obj.getId();
        this.paymentNum = obj.getPaymentNum();
        this.paymentType = obj.getPaymentType();
        this.employeeNum = obj.getEmployeeNum();
        this.userId = obj.getUserId();
        this.uid = obj.getUid();
        this.realName = obj.getRealName();
        this.company = obj.getCompany();
        this.opTime = obj.getOpTime();
        this.costCenter = obj.getCostCenter();
        this.department = obj.getDepartment();
        this.contractNo = obj.getContractNo();
        this.agreementNo = obj.getAgreementNo();
        this.purchaseOrder = obj.getPurchaseOrder();
        this.supplierId = obj.getSupplierId();
        this.supplierName = obj.getSupplierName();
        this.customsDeclarationOrder = obj.getCustomsDeclarationOrder();
        this.transitOrder = obj.getTransitOrder();
        this.group = obj.getGroup();
        this.remark = obj.getRemark();

        // Approval roles are copied as plain strings. Nothing in this class ties them to the
        // applicant's userId or employeeNum.
        this.cashier = obj.getCashier();
        this.checkedBy = obj.getCheckedBy();
        this.approvedBy = obj.getApprovedBy();

        // Bank account block. Per the field comments, headBank holds the full bank name and bank
        // holds the BankConstant name. Both are copied independently, so the copy keeps exactly
        // the pairing the source had.
        this.accountName = obj.getAccountName();
        this.headBank = obj.getHeadBank();
        this.bank = obj.getBank();
        this.province = obj.getProvince();
        this.city = obj.getCity();
        this.accountNo = obj.getAccountNo();
        this.bankAddress = obj.getBankAddress();
        this.bankCode = obj.getBankCode();
        // settleMode is copied as the raw code, 1 for 定期 and 2 for monthly settlement per the
        // field comment, without checking that it is one of those.
        this.settleMode = obj.getSettleMode();

        // The staged-payment settings are Integer values copied as given. No check here makes the
        // advance, middle and final rates add up to any total or relates them to finalPayDetain.
        this.midPayMode = obj.getMidPayMode();
        this.advancePayRate = obj.getAdvancePayRate();
        this.midPayRate = obj.getMidPayRate();
        this.finalPayRate = obj.getFinalPayRate();
        this.finalPayDetain = obj.getFinalPayDetain();
        this.settlementDate = obj.getSettlementDate();
        this.createTime = obj.getCreateTime();

        // These BigDecimal totals end up shared by reference with the source. That is harmless
        // because BigDecimal is immutable and every arithmetic operation returns a new instance,
        // so one object's amount changes only when a new value is set.
        this.yxPayed = obj.getYxPayed();
        this.yxShouldPay = obj.getYxShouldPay();
        this.supplierShouldPay = obj.getSupplierShouldPay();

        this.termType = obj.getTermType();
        this.term = obj.getTerm();
        this.currency = obj.getCurrency();
        this.verificationMode = obj.getVerificationMode();
        // Workflow fields are copied here, while stateTime, the edit time of the current state, is
        // taken on the last line. A copy therefore carries the same state snapshot as its source.
        this.state = obj.getState();
        this.stateResult = obj.getStateResult();
        this.nextState = obj.getNextState();
        this.frontendState = obj.getFrontendState();
        // ccfForkFlag is a Boolean, so a null in the source stays null in the copy rather than
        // becoming false.
        this.ccfForkFlag = obj.getCcfForkFlag();
        this.rateChangeFlag = obj.getRateChangeFlag();
        // Actual tax rates and the actual tax amounts are copied separately. The amounts are not
        // recomputed from the rates, so a copy reproduces the source's figures exactly whatever
        // rateChangeFlag says.
        this.actualCustomsRate = obj.getActualCustomsRate();
        this.actualConsumptionRate = obj.getActualConsumptionRate();
        this.actualAddedValueRate = obj.getActualAddedValueRate();
        this.actualCustoms = obj.getActualCustoms();
        this.actualConsumption = obj.getActualConsumption();
        this.actualAddedValue = obj.getActualAddedValue();
        this.totalCanceled = obj.getTotalCanceled();
        // subType and mainPaymentNum together link a sub-request to its main request by payment
        // number. Copying both keeps a copied sub-request pointing at the same main request.
        this.subType = obj.getSubType();
        this.mainPaymentNum = obj.getMainPaymentNum();

        this.salesModel = obj.getSalesModel();

        this.activityId = obj.getActivityId();
        // Only the list reference is copied, so the new object and obj share one list. Adding or
        // removing purchase lines through either is visible in the other, and the FinPurchaseVO
        // elements themselves are shared too. A null list stays null.
        this.purchaseVOList = obj.getPurchaseVOList();
        // purchasingType and stateTime are copied last, out of declaration order. Checking this
        // constructor for completeness means reading it to its final line.
        this.purchasingType = obj.getPurchasingType();
        this.stateTime = obj.getStateTime();
    }

    public Long getStateTime() {
        return stateTime;
    }

    /**
     * Stores the time without any check against opTime or createTime, so no ordering between these
     * timestamps is enforced here.
     */
    public void setStateTime(Long stateTime) {
        this.stateTime = stateTime;
    }

    /**
     * Returns the stored value, which may be null. Compare BigDecimal amounts with compareTo,
     * since equals also compares scale and treats 5.0 and 5.00 as different.
     */
    public BigDecimal getTotalCanceled() {
        return totalCanceled;
    }

    public void setTotalCanceled(BigDecimal totalCanceled) {
        this.totalCanceled = totalCanceled;
    }

    public Integer getTermType() {
        return termType;
    }

    public void setTermType(Integer termType) {
        this.termType = termType;
    }

    public Integer getPurchasingType() {
        return purchasingType;
    }

    public void setPurchasingType(Integer purchasingType) {
        this.purchasingType = purchasingType;
    }

    /**
     * Per the field comment, 0 means unchanged and 1 changed. The Integer is null when never set,
     * so unboxing it directly in a comparison throws NullPointerException.
     */
    public Integer getRateChangeFlag() {
        return rateChangeFlag;
    }

    public void setRateChangeFlag(Integer rateChangeFlag) {
        this.rateChangeFlag = rateChangeFlag;
    }

    public BigDecimal getActualCustomsRate() {
        return actualCustomsRate;
    }

    public void setActualCustomsRate(BigDecimal actualCustomsRate) {
        this.actualCustomsRate = actualCustomsRate;
    }

    public BigDecimal getActualConsumptionRate() {
        return actualConsumptionRate;
    }

    public void setActualConsumptionRate(BigDecimal actualConsumptionRate) {
        this.actualConsumptionRate = actualConsumptionRate;
    }

    public BigDecimal getActualAddedValueRate() {
        return actualAddedValueRate;
    }

    public void setActualAddedValueRate(BigDecimal actualAddedValueRate) {
        this.actualAddedValueRate = actualAddedValueRate;
    }

    public BigDecimal getActualCustoms() {
        return actualCustoms;
    }

    public void setActualCustoms(BigDecimal actualCustoms) {
        this.actualCustoms = actualCustoms;
    }

    public BigDecimal getActualConsumption() {
        return actualConsumption;
    }

    public void setActualConsumption(BigDecimal actualConsumption) {
        this.actualConsumption = actualConsumption;
    }

    public BigDecimal getActualAddedValue() {
        return actualAddedValue;
    }

    public void setActualAddedValue(BigDecimal actualAddedValue) {
        this.actualAddedValue = actualAddedValue;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns a Boolean that is null unless set, so using it directly in a condition throws
     * NullPointerException on unboxing. Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean getCcfForkFlag() {
        return ccfForkFlag;
    }

    public void setCcfForkFlag(Boolean ccfForkFlag) {
        this.ccfForkFlag = ccfForkFlag;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Full bank name per the field comment, distinct from getBank, which returns the BankConstant
     * name. The two are set independently.
     */
    public String getHeadBank() {
        return headBank;
    }

    public void setHeadBank(String headBank) {
        this.headBank = headBank;
    }

    public Integer getMidPayMode() {
        return midPayMode;
    }

    public void setMidPayMode(Integer midPayMode) {
        this.midPayMode = midPayMode;
    }

    /**
     * Returned exactly as stored. This class does not validate the rate's range or relate it to
     * midPayRate and finalPayRate.
     */
    public Integer getAdvancePayRate() {
        return advancePayRate;
    }

    public void setAdvancePayRate(Integer advancePayRate) {
        this.advancePayRate = advancePayRate;
    }

    public Integer getMidPayRate() {
        return midPayRate;
    }

    public void setMidPayRate(Integer midPayRate) {
        this.midPayRate = midPayRate;
    }

    public Integer getFinalPayRate() {
        return finalPayRate;
    }

    public void setFinalPayRate(Integer finalPayRate) {
        this.finalPayRate = finalPayRate;
    }

    public Integer getFinalPayDetain() {
        return finalPayDetain;
    }

    public void setFinalPayDetain(Integer finalPayDetain) {
        this.finalPayDetain = finalPayDetain;
    }

    public Integer getFrontendState() {
        return frontendState;
    }

    public void setFrontendState(Integer frontendState) {
        this.frontendState = frontendState;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Holds one of the codes 1, 2 or 3 listed on the field. Any other Integer, or null, is passed
     * through unchanged.
     */
    public Integer getVerificationMode() {
        return verificationMode;
    }

    public void setVerificationMode(Integer verificationMode) {
        this.verificationMode = verificationMode;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getYxPayed() {
        return yxPayed;
    }

    public void setYxPayed(BigDecimal yxPayed) {
        this.yxPayed = yxPayed;
    }

    public BigDecimal getYxShouldPay() {
        return yxShouldPay;
    }

    public void setYxShouldPay(BigDecimal yxShouldPay) {
        this.yxShouldPay = yxShouldPay;
    }

    public BigDecimal getSupplierShouldPay() {
        return supplierShouldPay;
    }

    public void setSupplierShouldPay(BigDecimal supplierShouldPay) {
        this.supplierShouldPay = supplierShouldPay;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Long getOpTime() {
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCustomsDeclarationOrder() {
        return customsDeclarationOrder;
    }

    public void setCustomsDeclarationOrder(String customsDeclarationOrder) {
        this.customsDeclarationOrder = customsDeclarationOrder;
    }

    public String getTransitOrder() {
        return transitOrder;
    }

    public void setTransitOrder(String transitOrder) {
        this.transitOrder = transitOrder;
    }

    /**
     * Exposes the field named group as the bean property group, so the JSON from toString carries
     * it under the key group.
     */
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public String getCheckedBy() {
        return checkedBy;
    }

    public void setCheckedBy(String checkedBy) {
        this.checkedBy = checkedBy;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public Integer getSettleMode() {
        return settleMode;
    }

    public void setSettleMode(Integer settleMode) {
        this.settleMode = settleMode;
    }

    /**
     * Day of the month used for settlement per the field comment. No range check, such as 1 to 31,
     * is applied here.
     */
    public Integer getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(Integer settlementDate) {
        this.settlementDate = settlementDate;
    }

    public Integer getNextState() {
        return nextState;
    }

    public void setNextState(Integer nextState) {
        this.nextState = nextState;
    }

    /**
     * The real-time state of the payment request, held apart from frontendState. The two are set
     * independently and nothing here keeps them in step.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getStateResult() {
        return stateResult;
    }

    public void setStateResult(Integer stateResult) {
        this.stateResult = stateResult;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public String getMainPaymentNum() {
        return mainPaymentNum;
    }

    public void setMainPaymentNum(String mainPaymentNum) {
        this.mainPaymentNum = mainPaymentNum;
    }

    public Integer getSalesModel() {
        return salesModel;
    }

    public void setSalesModel(Integer salesModel) {
        this.salesModel = salesModel;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change this object's purchase
     * lines through it. It is null until set.
     */
    public List<FinPurchaseVO> getPurchaseVOList() {
        return purchaseVOList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this object and in its JSON output.
     */
    public void setPurchaseVOList(List<FinPurchaseVO> purchaseVOList) {
        this.purchaseVOList = purchaseVOList;
    }

    @Override
    public String toString() {
        // fastjson builds the JSON from the public getters, so every non-null property appears,
        // including the bank account fields and each FinPurchaseVO in purchaseVOList. Null
        // properties are left out under fastjson's default settings.
        return JSON.toJSONString(this);
    }
}
