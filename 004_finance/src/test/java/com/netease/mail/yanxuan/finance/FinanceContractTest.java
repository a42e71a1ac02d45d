/*
 * Checks enum lookups by int value or by label, and that unknown input falls back to a default.
 * The defaults are UNDEFINED for FinFlagEnum and SysFlagEnum, UNFINISHED for PoNoInfoStatusEnum
 * and NULL for PoNoInfoVersionEnum.
 */
package com.netease.mail.yanxuan.finance;

import static org.junit.Assert.assertEquals;

import com.netease.mail.yanxuan.finance.enums.FinFlagEnum;
import com.netease.mail.yanxuan.finance.enums.PoNoInfoStatusEnum;
import com.netease.mail.yanxuan.finance.enums.PoNoInfoVersionEnum;
import com.netease.mail.yanxuan.finance.enums.SysFlagEnum;

import org.junit.Test;

public class FinanceContractTest {

    @Test
    public void enumLookUpsFallBackToTheirDefault() {
        assertEquals(FinFlagEnum.DONE, FinFlagEnum.genEnumByIntValue(1));
        // getEnum matches by the label text, and null gives UNDEFINED.
        assertEquals(FinFlagEnum.WAIT, FinFlagEnum.getEnum("待处理"));
        assertEquals(FinFlagEnum.UNDEFINED, FinFlagEnum.getEnum(null));
        assertEquals(SysFlagEnum.UNDEFINED, SysFlagEnum.genEnumByIntValue(7));
        // The status and version lookups are instance methods; the constant they are called on is
        // not the answer they return.
        assertEquals(PoNoInfoStatusEnum.CROWDFUND_FAILED, PoNoInfoStatusEnum.UNFINISHED.genEnumByIntValue(2));
        assertEquals(PoNoInfoStatusEnum.UNFINISHED, PoNoInfoStatusEnum.FINISHED.genEnumByIntValue(9));
        assertEquals(PoNoInfoVersionEnum.NULL, PoNoInfoVersionEnum.MULTI_WARE.genEnumByIntValue(9));
    }
}
