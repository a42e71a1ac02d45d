package com.netease.mail.yanxuan.finance.rpc;

import com.netease.qian.annotation.RemoteMethod;
import com.netease.qian.annotation.RpcUrlMapping;

/**
 * 幂等性接口
 */
@RemoteMethod(
        mapping = @RpcUrlMapping(path = "/finance/idempotent.rpc"),
        baseUrl = "http://${financeService.domain}")
public interface IdempotentRpcService {

    /**
     * 判断当前key值是否存在
     *
     * @param bizType  标识具体的业务类型如按日生成、按月生成等
     * @param lockName
     * @return true 如果找到当前key没法重复操作
     */
    boolean isExists(String bizType, String lockName);

    /**
     * 标记当前操作结束
     *
     * @param bizType
     * @param lockName
     * @return
     */
    boolean recordInsert(String bizType, String lockName);
}
