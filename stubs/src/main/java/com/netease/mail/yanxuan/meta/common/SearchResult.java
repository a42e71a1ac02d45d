/*
 * Stand-in for the paged result of the Yanxuan RPC framework (com.netease.mail.yanxuan.meta.common.SearchResult,
 * not served by any registry). 004_finance only names the type in its RPC contracts.
 */
package com.netease.mail.yanxuan.meta.common;

import java.io.Serializable;

public class SearchResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;
}
