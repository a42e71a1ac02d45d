/*
 * Spring bean that, after injection, creates a tag-service client and initialises it with the
 * configured ip and port. getClient returns that one instance, or null before initClient has run.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.search.client.ITagServiceClient;
import com.netease.coupon.search.client.TagServiceClientImpl;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("tagServiceClient")
public class TagServiceClient {
	@Value("${search.tagClient.ip}")
	private String tagClientIp;
	@Value("${search.tagClient.port}")
	private int port;
	
	private ITagServiceClient client;
	
	@PostConstruct
	public void initClient(){
		client = new TagServiceClientImpl();
		client.init(tagClientIp, port);
	}

	public ITagServiceClient getClient() {
		return client;
	}
}
