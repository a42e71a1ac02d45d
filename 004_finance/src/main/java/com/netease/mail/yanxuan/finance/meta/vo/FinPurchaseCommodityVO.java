/*
 * Empty serializable class with no fields; only a serialVersionUID is declared.
 */
package com.netease.mail.yanxuan.finance.meta.vo;

import java.io.Serializable;

public class FinPurchaseCommodityVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
