/*
 * Stand-in for the paging parameter of the Yanxuan RPC framework (com.netease.mail.yanxuan.meta.common.PageParam,
 * not served by any registry). 004_finance only names the type in its RPC contracts.
 */
package com.netease.mail.yanxuan.meta.common;

import java.io.Serializable;

public class PageParam implements Serializable {
    private static final long serialVersionUID = 1L;
}
