/*
 * Empty class that only implements the Bean interface, with no fields or behavior.
 */
package com.netease.mail.yanxuan.finance.meta.bean;

import com.netease.mail.yanxuan.finance.meta.bo.Bean;

public class InvoicingSkuDiffInStockBean implements Bean {
}
