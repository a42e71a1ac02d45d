package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.pms.YxFinanceUserVo;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinInterestRateVo;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;
import com.netease.qian.support.meta.PageParam;
import com.netease.qian.support.meta.SearchResult;

import java.math.BigDecimal;

/**
 * 利率管理接口
 */
@RemoteMethod(
        mapping = @RpcUrlMapping(path = "/finance/interestRate.rpc"),
        baseUrl = "http://${financeService.domain}")
public interface FinInterestRateRpcService {

    /**
     * 新增或修改利率
     * @param user
     * @param rate
     */
    void upsert(YxFinanceUserVo user, BigDecimal rate);

    /**
     * 利率变更列表
     * @param pageParam
     * @return
     */
    SearchResult<FinInterestRateVo> listQuery(PageParam pageParam);

    /**
     * 获取利率
     * @return
     */
    FinInterestRateVo getCurrentRate();
}
