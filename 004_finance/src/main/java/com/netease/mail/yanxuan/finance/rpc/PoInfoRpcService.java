package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.pms.PoInfoVO;
import com.netease.mail.yanxuan.finance.meta.vo.pms.UpdatePoInfoVO;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

/**
 * po信息相关接口
 */
@RemoteMethod(
    mapping = @RpcUrlMapping(path = "/finance/poInfo.rpc"),
    baseUrl = "http://${financeService.domain}")
public interface PoInfoRpcService {

    /**
     * 获取根据 po 获取查询结果
     *
     * @param po 应采购单
     * @return po 信息
     */
    PoInfoVO getByPo(String po);

    /**
     * 更新po完成状体
     *
     * @param po       应采购单
     * @param finished 是否完成
     * @return 成功标识
     */
    boolean updatePoFinished(String po, Integer finished);

    /**
     * 新增或更新po编号信息
     *
     * @param updatePoInfoVO
     * @return
     */
    boolean addPoNoInfo(UpdatePoInfoVO updatePoInfoVO);

    /**
     * 修改初始化数据标
     *
     * @param po       应采购单
     * @param finInitFlag 标记
     * @return
     */
    boolean updateFinInitFlag(String po, Integer finInitFlag);

    /**
     * 更新po开票状态
     *
     * @param po            应采购单
     * @param invoiceFinish 开票状态
     * @return 成功标識
     */
    boolean updateInvoiceState(String po, Integer invoiceFinish);
}
