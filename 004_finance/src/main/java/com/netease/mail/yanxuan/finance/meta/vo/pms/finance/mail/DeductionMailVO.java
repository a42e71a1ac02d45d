/*
 * Empty serializable class with no fields; only a serialVersionUID is declared.
 */
package com.netease.mail.yanxuan.finance.meta.vo.pms.finance.mail;

import java.io.Serializable;

public class DeductionMailVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
