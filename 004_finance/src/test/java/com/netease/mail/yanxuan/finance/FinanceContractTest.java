package com.netease.mail.yanxuan.finance;

import static org.junit.Assert.assertEquals;

import com.netease.mail.yanxuan.finance.enums.FinFlagEnum;
import com.netease.mail.yanxuan.finance.enums.PoNoInfoStatusEnum;
import com.netease.mail.yanxuan.finance.enums.PoNoInfoVersionEnum;
import com.netease.mail.yanxuan.finance.enums.SysFlagEnum;
import com.netease.mail.yanxuan.finance.example.FinanceExample;
import com.netease.mail.yanxuan.finance.meta.vo.pms.finance.FinPaymentRequirementBasicVO;
import com.netease.mail.yanxuan.finance.rpc.FinPaymentRpcService;

import org.junit.Test;

public class FinanceContractTest {

    @Test
    public void enumLookUpsFallBackToTheirDefault() {
        assertEquals(FinFlagEnum.DONE, FinFlagEnum.genEnumByIntValue(1));
        assertEquals(FinFlagEnum.WAIT, FinFlagEnum.getEnum("待处理"));
        assertEquals(FinFlagEnum.UNDEFINED, FinFlagEnum.getEnum(null));
        assertEquals(SysFlagEnum.UNDEFINED, SysFlagEnum.genEnumByIntValue(7));
        assertEquals(PoNoInfoStatusEnum.CROWDFUND_FAILED, PoNoInfoStatusEnum.UNFINISHED.genEnumByIntValue(2));
        assertEquals(PoNoInfoStatusEnum.UNFINISHED, PoNoInfoStatusEnum.FINISHED.genEnumByIntValue(9));
        assertEquals(PoNoInfoVersionEnum.NULL, PoNoInfoVersionEnum.MULTI_WARE.genEnumByIntValue(9));
    }

    @Test
    public void copyConstructorKeepsEveryField() {
        FinPaymentRequirementBasicVO vo = new FinPaymentRequirementBasicVO();
        vo.setPaymentNum("PAY-001");
        vo.setPurchasingType(2);
        vo.setStateTime(123L);
        FinPaymentRequirementBasicVO copy = new FinPaymentRequirementBasicVO(vo);
        assertEquals("PAY-001", copy.getPaymentNum());
        assertEquals(Integer.valueOf(2), copy.getPurchasingType());
        assertEquals(Long.valueOf(123L), copy.getStateTime());
    }

    @Test
    public void rpcContractsNameTheirUrl() {
        assertEquals("http://fin.local/finance/finPayment.rpc", FinanceExample.rpcUrl(FinPaymentRpcService.class, "fin.local"));
        for (Class<?> service : FinanceExample.RPC_SERVICES) {
            assertEquals(service.getSimpleName(), 0,
                    FinanceExample.rpcUrl(service, "fin.local").indexOf("http://fin.local/finance/"));
        }
    }
}
