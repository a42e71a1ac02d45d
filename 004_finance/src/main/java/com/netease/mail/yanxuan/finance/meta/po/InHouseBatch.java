/*
 * Empty serializable class with no fields; only a serialVersionUID is declared.
 */
package com.netease.mail.yanxuan.finance.meta.po;

import java.io.Serializable;

public class InHouseBatch implements Serializable {
    private static final long serialVersionUID = 1L;
}
