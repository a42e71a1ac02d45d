package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.pms.YxFinanceUserVo;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinSupplierInStockBean;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinSupplierOutStockBean;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinVoucherBasicVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinVoucherVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchase;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.YxFinPurchaseCommodity;
import com.netease.mail.yanxuan.meta.common.PageParam;
import com.netease.mail.yanxuan.meta.common.SearchResult;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@RemoteMethod(
        mapping = @RpcUrlMapping(path = "/finance/voucher.rpc"),
        baseUrl = "http://${financeService.domain}")
public interface FinVoucherRpcService {
    /**
     * 生成会计分录 - 未开票
     * @param user
     * @param commodity
     *  @param po
     * @param commodityMap
     * @param skuInNumMap key:skuId value:本次入库数量
     * @param skuOutNumMap key:skuId value:本次出库数量
     * @param upsert true, 生成凭证并保存或者更新，false:生成凭证
     */
    void genUnsendVoucher(YxFinanceUserVo user, YxFinPurchase commodity, String po, Map<Long, YxFinPurchaseCommodity> commodityMap,
                          Map<Long, Integer> skuInNumMap, Map<Long, Integer> skuOutNumMap, Boolean upsert);

    /**
     * 保存专用会计分录
     * @param user
     * @param vo
     * @return 分录统一流水号
     */
    String upsertVoucher(YxFinanceUserVo user, FinVoucherVO vo);

    /**
     * 根据分录流水获取详情
     * @param voucherNum
     * @return
     */
    FinVoucherVO detail(String voucherNum);

    /**
     * 创建分录（支持分录未推送完成）
     * @param user
     * @param po
     * @return
     */
    FinVoucherVO create(YxFinanceUserVo user, String po);

    /**
     * 创建分录（支持分录未推送完成）
     * @param user
     * @param po
     * @return
     */
    FinVoucherVO createByVoucherNum(YxFinanceUserVo user, String po);

    /**
     * 分录列表,支持分页
     * @param user
     * @param searchBy
     * @param poName
     * @param supplier
     * @param state
     * @param type
     * @param searchParam
     * @param pageParam
     * @return
     */
    SearchResult<FinVoucherBasicVO> listQuery(YxFinanceUserVo user,String searchBy, String poName, String supplier, Integer state,
                                              Integer type, String searchParam, PageParam pageParam);

    /**
     * 提交分录
     * @param user
     * @param voucherVO
     */
    void submit(YxFinanceUserVo user, FinVoucherVO voucherVO);

    /**
     * 获取可抵扣的应收账款列表
     * @param supplierId
     * @param currency
     * @return
     */
    List<FinVoucherBasicVO> getDeductibleVoucherList(String supplierId, String currency);

    /**
     * 被抵扣的付款需求完成付款状态之后核销抵扣内容
     * @param voucherNums
     */
    void verifiedDeduction(String voucherNums);

    void finishDeductionPaymentState(String voucherNum);

    /**
     * 根据出库通知单生成凭证
     * @param outStockBean
     */
    void genReturnVoucher(FinSupplierOutStockBean outStockBean);

    /**
     * 根据入库信息核销退货sku
     * @param inStockBean
     */
    void verifiedReturnSku(FinSupplierInStockBean inStockBean);

    /**
     * 运费调整生成凭证
     * @param user
     * @param po
     * @param supplierId
     * @param currency
     * @param payAmount
     * @param rate
     * @param taxRate
     * @return
     */
    String genFreightAdjustVoucher(YxFinanceUserVo user, String po, String supplierId, Integer currency, BigDecimal payAmount, BigDecimal rate, BigDecimal taxRate);

    /**
     * 根据出库通知单获取原采购单
     * @param outStockOrder 出库通知单
     * @return
     */
    String getPurchaseByOutStockOrder(String outStockOrder);

    void deleteVoucher(String voucherNum);
}
