package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.pms.YxFinanceUserVo;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.ExchangeRateVo;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;
import com.netease.qian.support.meta.PageParam;
import com.netease.qian.support.meta.SearchResult;

import java.math.BigDecimal;

/**
 * 货币汇率接口
 */
@RemoteMethod(
        mapping = @RpcUrlMapping(path = "/finance/exchangeRate.rpc"),
        baseUrl = "http://${financeService.domain}")
public interface ExchangeRateRpcService {

    /**
     * 汇率列表
     * @param pageParam
     * @return
     */
    SearchResult<ExchangeRateVo> list(PageParam pageParam);

    /**
     * 设置汇率
     * @param user
     * @param id
     * @param rate
     */
    void updateRateById(YxFinanceUserVo user, Long id, BigDecimal rate);

    /**
     * 汇率变更历史
     * @param id
     * @param pageParam
     * @return
     */
    SearchResult<ExchangeRateVo> historyList(Long id, PageParam pageParam);

    /**
     * 汇率查询接口
     * @param sourceCurrency
     * @param targetCurrency
     * @return
     */
    ExchangeRateVo searchRate(String sourceCurrency, String targetCurrency);
}
