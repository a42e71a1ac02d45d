/*
 * Spring bean that, after injection, creates a seller client and initialises it with the
 * configured ip and port. getClient returns that one instance, or null before initClient has run.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.search.client.ISellerClient;
import com.netease.coupon.search.client.SellerClientImpl;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("sellerFeedClient")
public class SellerFeedClient {
	
	@Value("${search.sellerFeed.ip}")
	private String feedIp;
	@Value("${search.sellerFeed.port}")
	private int port;
	
	private ISellerClient client;
	
	@PostConstruct
	public void initClient(){
		client = new SellerClientImpl();
		client.init(feedIp, port);
	}

	public ISellerClient getClient() {
		return client;
	}
}
