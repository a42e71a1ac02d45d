/*
 * Empty class that only implements the Bean interface, with no fields or behavior.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms;

import com.netease.mail.yanxuan.finance.meta.bo.Bean;

public class YxFinanceUserVo implements Bean {
}
