package com.netease.mail.yanxuan.finance.rpc;

import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinOpLogVO;
import com.netease.mail.yanxuan.meta.common.PageParam;
import com.netease.mail.yanxuan.meta.common.SearchResult;
import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

import java.util.List;

/**
 * 操作日志接口
 */
@RemoteMethod(
        mapping = @RpcUrlMapping(path = "/finance/finOperationLog.rpc"),
        baseUrl = "http://${financeService.domain}")
public interface FinOperationLogRpcService {

    /**
     * 根据type获取fin_operation_log列表
     *
     * @param type
     * @param startTimestamp 开始时间戳
     * @param endTimestamp 结束时间戳
     * @return 结果列表
     */
    List<FinOpLogVO> getByTypeAndTime(Integer type, Long startTimestamp, Long endTimestamp);

    /**
     * 根据 key type 获取fin_operation_log列表
     *
     * @param key      key
     * @param type     type
     * @param pageParam 分页参数
     * @return 结果
     */
    SearchResult<FinOpLogVO> getByKeyAndTypePaged(String key, Integer type, PageParam pageParam);

    /**
     * 根据key, type获取最新的操作记录
     *
     * @param key
     * @param type
     * @return
     */
    FinOpLogVO getByKeyAndTypeDesc(String key, Integer type);

}
