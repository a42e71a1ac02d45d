package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.pms.FinInvoiceStatusVO;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

/**
 * 发票接口
 */
@RemoteMethod(
        mapping = @RpcUrlMapping(path = "/finance/finInvoice.rpc"),
        baseUrl = "http://${financeService.domain}")
public interface FinInvoiceRpcService {

    /**
     *  获取发票状态
     * @param po
     * @return
     */
    FinInvoiceStatusVO getInvoiceStatusByPo(String po);
}
