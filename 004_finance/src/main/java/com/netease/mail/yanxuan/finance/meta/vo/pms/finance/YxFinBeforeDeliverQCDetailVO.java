/*
 * Empty serializable class with no fields; only a serialVersionUID is declared.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance;

import java.io.Serializable;

public class YxFinBeforeDeliverQCDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
