package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.bean.PmsToFinanceInStockInfoBean;
import com.netease.mail.yanxuan.finance.meta.po.InHouseBatch;
import com.netease.mail.yanxuan.finance.meta.vo.pms.FinCcfVerificationVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.FinTaxVerificationVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.FinVerificationVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchase;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

import java.util.List;

@RemoteMethod(
    mapping = @RpcUrlMapping(path = "/finance/verification.rpc"),
    baseUrl = "http://${financeService.domain}")
public interface FinVerificationRpcService {

    /**
     * 匹配有效的入库流水
     *
     * @param inStockInfoBean 入库参数
     * @param flag            校验类型
     * @param invoiceState    发票状态
     */
    void verify(PmsToFinanceInStockInfoBean inStockInfoBean, Integer flag, Integer invoiceState);

    /**
     * 生成未准确匹配的待核销
     *
     * @param inStockInfoBean 入库参数
     */
    void genVerificationAndInsert(PmsToFinanceInStockInfoBean inStockInfoBean);

    /**
     * 生成准确匹配的待核销
     *
     * @param inStockInfoBean 入库参数
     */
    void genVerificationAndRelate(PmsToFinanceInStockInfoBean inStockInfoBean);

    /**
     * 系统三校验
     *
     * @param commodity 采购商品
     * @param inStockInfoBean 入库参数
     * @param invoiceState 发票状态
     * @param inhouseBatch 采购批次信息
     * @return int
     */
    int sysFlagCheck(YxFinPurchase commodity, PmsToFinanceInStockInfoBean inStockInfoBean, int invoiceState, InHouseBatch inhouseBatch);

    /**
     * 具体的异常语句
     *
     * @param inStockInfoBean 入库参数
     * @param invoiceState 发票状态
     * @param flag 校验类型
     */
    void handleExceptionFlag(PmsToFinanceInStockInfoBean inStockInfoBean, int invoiceState, int flag);

    /**
     * 获取核销单根据付款id
     *
     * @param paymentList 付款id
     * @return List<FinVerificationVO>
     */
    List<FinVerificationVO> getListByPayments(List<String> paymentList);

    /**
     * 获取核销单根据po
     *
     * @param po po单号
     * @return List<FinVerificationVO>
     */
    List<FinVerificationVO> getListByPo(String po);

    /**
     * 获取未关联的核销明细
     *
     * @param po purchase order
     * @return List<FinVerificationVO>
     */
    List<FinVerificationVO> getUnrelatedVerifications(String po);

    /**
     * 获取核销单根据lot
     *
     * @param lot 批次号
     * @return List<FinVerificationVO>
     */
    List<FinVerificationVO> getVerificationsByLot(String lot);

    /**
     * 获取未关联的待核销
     *
     * @param po purchase order
     * @return int
     */
    int getUnrelatedVerificationCount(String po);

    /**
     * 根据run更新为paymentNum
     *
     * @param run             runNum
     * @param paymentNum 付款需求流水号
     * @return int
     */
    int relatePaymentByLot(String run, String paymentNum);

    /**
     * 根据 lotList 将待核销更新为paymentNum
     *
     * @param lotList             批次号 list
     * @param paymentNum 付款需求流水号
     * @return int
     */
    int relatePaymentByLotList(List<String> lotList, String paymentNum);

    /**
     * 根据 po 将待核销更新为 paymentNum
     *
     * @param po             采购 po 号
     * @param paymentNum 付款需求流水号
     * @return int
     */
    int relateAllPayment(String po, String paymentNum);

    /**
     * 获取
     *
     * @param po
     * @return
     */
    List<FinTaxVerificationVO> getTaxByPo(String po);

    /**
     * 获取
     *
     * @param lot
     * @return
     */
    List<FinTaxVerificationVO> getTaxByTransit(String lot);

    /**
     * 获取
     *
     * @param po
     * @return
     */
    List<FinCcfVerificationVO> getCcfByPo(String po);

    /**
     * 获取
     *
     * @param lot
     * @return
     */
    List<FinCcfVerificationVO> getCcfByTransit(String lot);

}
