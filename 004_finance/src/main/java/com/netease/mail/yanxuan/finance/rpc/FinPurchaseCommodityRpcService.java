/*
 * Declares a remote call, mapped to the finPurchaseCommodity.rpc path on the host given by the
 * financeService.domain placeholder, that submits one purchase commodity record and returns
 * nothing.
 */
package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.FinPurchaseCommodityVO;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

@RemoteMethod(
    mapping = @RpcUrlMapping(path = "/finance/finPurchaseCommodity.rpc"),
    baseUrl = "http://${financeService.domain}")
public interface FinPurchaseCommodityRpcService {

    /**
     * 手动匹配对应FBA采购单
     * @param finPurchaseCommodityVO
     */
    void addFinPurchaseCommodity(FinPurchaseCommodityVO finPurchaseCommodityVO);
}
