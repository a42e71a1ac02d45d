package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.pms.YxFinanceUserVo;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinPaymentDetailListSearchAO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinPaymentDetailVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinPaymentListSearchAO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinPaymentListVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinPaymentRequirementBasicVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinPaymentRequirementVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.PaymentTaxInfoVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinBeforeDeliverQCDetailVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinCCF;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinCCG;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchase;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchaseCommodity;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchaseCommodityInhouseDetail;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinTransitBasic;
import com.netease.mail.yanxuan.meta.common.PageParam;
import com.netease.mail.yanxuan.meta.common.SearchResult;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

import java.util.List;

/**
 * Client for payment requirement operations, bound to the path /finance/finPayment.rpc on the host
 * in the financeService.domain placeholder; every service interface here shares that host setting,
 * so changing it moves all of them. Each method is a remote call, so its parameters and return
 * values are sent over the wire, and this path and these signatures form the contract with the
 * service at that path. Paging uses PageParam and SearchResult from the meta.common package, not
 * the types that ExchangeRateRpcService and FinInterestRateRpcService import, so callers must
 * build this package's type.
 */
@RemoteMethod(
        mapping = @RpcUrlMapping(path = "/finance/finPayment.rpc"),
        baseUrl = "http://${financeService.domain}")
public interface FinPaymentRpcService {

    /**
     * 根据po创建付款需求
     *
     * @param user 操作人
     * @param po   po号
     * @return FinPaymentRequirementVO
     */
    FinPaymentRequirementVO createPayment(YxFinanceUserVo user, String po);

    /**
     * 生成预付款
     *
     * @param po 事件id
     */
    void genAdvancePayment(String po, YxFinPurchase purchase, List<YxFinPurchaseCommodity> purchaseCommodityVOList);

    /**
     * 根据po返回预付款
     *
     * @param po              事件id
     * @param finPurchase     采购po
     * @param commodities     商品sku
     * @param qcDetailVOList  qc录入
     */
    void genMidAdvancePayment(String po, YxFinPurchase finPurchase, List<YxFinPurchaseCommodity> commodities, List<YxFinBeforeDeliverQCDetailVO> qcDetailVOList);

    /**
     * 根据月份手动调用月末生成付款接口生成数据
     *
     * @param user  操作人
     * @param month 月
     * @param type  触发类型 1 定时文件扫描 2 手动触发
     */
    void genMonthPurchaseManually(YxFinanceUserVo user, String month, Integer type);

    /**
     * 根据进口溯源码生成关税支付
     *
     * @param user        操作人
     * @param finTransit  finTransit 转运
     * @param ccgList     用于获取 purchaseId
     * @param ccfList     用于获取 customsDeclarationOrder
     * @return FinPaymentRequirementVO create payment
     */
    FinPaymentRequirementVO genCcfPayment(YxFinanceUserVo user, YxFinTransitBasic finTransit, List<YxFinCCG> ccgList, List<YxFinCCF> ccfList);

    /**
     * 根据po生成税费预估付款需求
     *
     * @param user 操作人信息
     * @param po   入库po
     * @return 付款需求
     */
    FinPaymentRequirementVO genTaxPayment(YxFinanceUserVo user, String po);

    /**
     * 付款需求列表
     *
     * @param user     PMS用户
     * @param searchAO 查询条件
     * @param pageParam    分页参数
     * @return 分页结果
     */
    SearchResult<FinPaymentListVO> listQuery(YxFinanceUserVo user, FinPaymentListSearchAO searchAO, PageParam pageParam);

    /**
     * 付款明细列表
     *
     * @param user     pms用户
     * @param searchAO 查询条件
     * @param pageParam    分页参数
     * @return 分页结果
     */
    SearchResult<FinPaymentRequirementVO> listDetailQuery(YxFinanceUserVo user, FinPaymentDetailListSearchAO searchAO, PageParam pageParam);

    /**
     * 更新付款需求的税费信息
     *
     * @param paymentNum  付款需求号
     * @param paymentTaxInfo 税费信息
     * @return boolean
     */
    boolean savePaymentTax(String paymentNum, PaymentTaxInfoVO paymentTaxInfo);

    /**
     * 获取根据 po 获取对应的付款列表
     *
     * @param po  应采购单
     * @param includeDelete 是否包含被删除的详情
     * @return 对应的付款列表
     */
    List<FinPaymentDetailVO> listByPurchaseOrder(String po, Boolean includeDelete);

    /**
     * 根据转运单获取有效付款需求
     *
     * @param transit 转运单
     * @param subType 付款子类型
     * @return 付款列表
     */
    List<FinPaymentRequirementBasicVO> getByTransit(String transit, int subType);

    /**
     * 更新供应商名名称
     *
     * @param supplierId   供应商id
     * @param supplierName 供应商名称
     * @return int
     */
    int updateSupplierName(String supplierId, String supplierName);

    /**
     * 根据报关单号查询转运单号列表
     *
     * @param customsDeclarationOrder 报关单号
     * @return 有效的转运单号列表
     */
    List<String> listTransitOrdersByCustomsDeclarationOrder(String customsDeclarationOrder);

    /**
     * 根据根据流水号获取详情
     *
     * @param paymentNum 付款需求的主键
     * @param includeEdited 是否包含待编辑和编辑被驳回的状态的详情
     * @return 付款需求详情
     */
    FinPaymentRequirementVO getDetailByPaymentNum(String paymentNum, boolean includeEdited);

    /**
     * 审核付款
     *
     * @param paymentNum  流水号
     * @param adopted     是否通过
     * @param rejectReason    审核意见
     * @param operator    操作人姓名
     * @param ignoreTaxCancel  是否忽略税金没有取消导致的问题
     */
    void approving(String paymentNum, Boolean adopted, String rejectReason, String operator, Boolean ignoreTaxCancel);

    /**
     * 提交审核
     *
     * @param paymentNum  流水号
     * @param modifier    操作人姓名
     */
    boolean submit(String paymentNum, String modifier);

    /**
     * 在修改详情的时候提交审核
     *
     * @param paymentNum  流水号
     * @param payment     支付需求
     */
    boolean submitInDetail(String paymentNum, FinPaymentRequirementVO payment);

    /**
     * 保存修改
     *
     * @param modifier    操作人姓名
     * @param vo          需要更新的付款需求对象
     */
    String upsert(String modifier, FinPaymentRequirementVO vo);

    /**
     * 发送document更改的mail
     *
     * @param customsDeclarationOrder 报关单号
     */
    void sendUpsertTransitMail(String customsDeclarationOrder);

    /**
     * 入库任务全部完成后尝试完成 po 和生成付款需求
     *
     * @param user            用户信息
     * @param finPurchase     采购 po
     * @param commodities     出入库的 sku 列表
     * @param inhouseDetails  入库详情列表
     * @param purchaseId  检查id
     */
    void finishedAndGenPayments(YxFinanceUserVo user, YxFinPurchase finPurchase, List<YxFinPurchaseCommodity> commodities, List<YxFinPurchaseCommodityInhouseDetail> inhouseDetails, Long purchaseId);

    /**
     * 根据po，检查是否已经创建了付款单
     *
     * @param po      采购 po
     * @return boolean
     */
    boolean isPaymentCreated(String po);

    /**
     * 针对众筹单，检查是否已经创建了付款单
     *
     * @param po      采购 po
     * @return boolean
     */
    boolean isCrowdFundPaymentCreated(String po);
}
