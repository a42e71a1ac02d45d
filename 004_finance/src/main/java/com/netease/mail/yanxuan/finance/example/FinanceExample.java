/*
 * Prints sample enum lookups, checks that FinPaymentRequirementBasicVO's copy constructor carries
 * three set fields over, and prints an address for each RPC interface. An address is its
 * @RemoteMethod baseUrl with the domain placeholder filled in, followed by the mapping path.
 */
package com.netease.mail.yanxuan.finance.example;

import com.netease.mail.yanxuan.finance.enums.FinFlagEnum;
import com.netease.mail.yanxuan.finance.enums.PoNoInfoStatusEnum;
import com.netease.mail.yanxuan.finance.enums.SysFlagEnum;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinPaymentRequirementBasicVO;
import com.netease.mail.yanxuan.finance.rpc.ExchangeRateRpcService;
import com.netease.mail.yanxuan.finance.rpc.FinAdjustRpcService;
import com.netease.mail.yanxuan.finance.rpc.FinInterestRateRpcService;
import com.netease.mail.yanxuan.finance.rpc.FinInvoiceRpcService;
import com.netease.mail.yanxuan.finance.rpc.FinOperationLogRpcService;
import com.netease.mail.yanxuan.finance.rpc.FinPaymentRpcService;
import com.netease.mail.yanxuan.finance.rpc.FinPurchaseCommodityRpcService;
import com.netease.mail.yanxuan.finance.rpc.FinVerificationRpcService;
import com.netease.mail.yanxuan.finance.rpc.FinVoucherRpcService;
import com.netease.mail.yanxuan.finance.rpc.IdempotentRpcService;
import com.netease.mail.yanxuan.finance.rpc.PoInfoRpcService;
import com.netease.qian.annotation.RemoteMethod;

/**
 * 示例：枚举查找、付款需求 VO 的复制构造，以及各 RPC 接口的地址（baseUrl 中的 ${financeService.domain}
 * 取系统属性 financeService.domain，RPC 客户端取配置的方式）。
 */
public class FinanceExample {

    public static final Class<?>[] RPC_SERVICES = { ExchangeRateRpcService.class, FinAdjustRpcService.class,
            FinInterestRateRpcService.class, FinInvoiceRpcService.class, FinOperationLogRpcService.class,
            FinPaymentRpcService.class, FinPurchaseCommodityRpcService.class, FinVerificationRpcService.class,
            FinVoucherRpcService.class, IdempotentRpcService.class, PoInfoRpcService.class };

    public static String rpcUrl(Class<?> service, String domain) {
        RemoteMethod remote = service.getAnnotation(RemoteMethod.class);
        return remote.baseUrl().replace("${financeService.domain}", domain) + remote.mapping().path();
    }

    public static void main(String[] args) {
        System.out.println("FinFlagEnum 1 -> " + FinFlagEnum.genEnumByIntValue(1) + ", \"待处理\" -> " + FinFlagEnum.getEnum("待处理"));
        System.out.println("SysFlagEnum 7 -> " + SysFlagEnum.genEnumByIntValue(7));
        System.out.println("PoNoInfoStatusEnum 2 -> " + PoNoInfoStatusEnum.UNFINISHED.genEnumByIntValue(2));

        FinPaymentRequirementBasicVO vo = new FinPaymentRequirementBasicVO();
        vo.setPaymentNum("PAY-001");
        vo.setPurchasingType(2);
        vo.setStateTime(System.currentTimeMillis());
        // Three fields are read back to show they survive the copy.
        FinPaymentRequirementBasicVO copy = new FinPaymentRequirementBasicVO(vo);
        System.out.println("copy: " + copy.getPaymentNum() + ", purchasingType " + copy.getPurchasingType()
                + ", stateTime " + copy.getStateTime());

        // Defaults to finance.yanxuan.local when the system property is not set.
        String domain = System.getProperty("financeService.domain", "finance.yanxuan.local");
        for (Class<?> service : RPC_SERVICES) {
            System.out.println(service.getSimpleName() + " -> " + rpcUrl(service, domain));
        }
    }
}
