package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.pms.YxFinanceUserVo;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinAdjustTypeVO;
import com.netease.mail.yanxuan.meta.common.PageParam;
import com.netease.mail.yanxuan.meta.common.SearchResult;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

import java.util.List;

/**
 * 调整项类型接口
 */
@RemoteMethod(
        mapping = @RpcUrlMapping(path = "/finance/finAdjust.rpc"),
        baseUrl = "http://${financeService.domain}")
public interface FinAdjustRpcService {

    /**
     * 新增或修改调整项
     * @param user
     * @param adjustType
     */
    void upsertFinAdjustType(YxFinanceUserVo user, FinAdjustTypeVO adjustType);

    /**
     * 调整项类型列表
     * @param pageParam
     * @return
     */
    SearchResult<FinAdjustTypeVO> listQuery(PageParam pageParam);

    /**
     * 启停操作
     * @param user
     * @param id
     * @param state
     */
    void updateStateById(YxFinanceUserVo user, Long id, int state);

    /**
     * 调整项类型校验唯一性
     * @param typeName
     * @return
     */
    Boolean validate(String typeName);

    /**
     * 获取所有列表
     * @return
     */
    List<FinAdjustTypeVO> getAllInUseTypeList();
}
