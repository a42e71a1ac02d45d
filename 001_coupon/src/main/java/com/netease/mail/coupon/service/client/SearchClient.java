/*
 * Spring bean that, once its properties are injected, creates a search client and connects it to
 * the configured ip and port. getClient returns that single instance, or null if called before
 * initClient has run.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.search.client.ISearchClient;
import com.netease.coupon.search.client.SearchClientImpl;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("searchClient")
public class SearchClient {
	@Value("${search.searchClient.ip}")
	private String searchClientIp;
	@Value("${search.searchClient.port}")
	private int port;
	
	private ISearchClient client;
	
	@PostConstruct
	public void initClient(){
		client = new SearchClientImpl();
		client.init(searchClientIp, port);
	}

	public ISearchClient getClient() {
		return client;
	}
}
