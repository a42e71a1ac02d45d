/*
 * Declares a paged item search and a related-query lookup that return raw JDOM Documents and may
 * throw ServerException.
 */
package com.netease.mail.coupon.service.search;

import com.netease.mail.coupon.exception.ServerException;

import org.jdom.Document;

/**
 * 商品搜索
 * 
 */
public interface YoudaoSearchService {

	public Document searchItem(String query, int pageNo, int pageSize)
			throws ServerException;

	public Document relateQuery(String query) throws ServerException;

}
