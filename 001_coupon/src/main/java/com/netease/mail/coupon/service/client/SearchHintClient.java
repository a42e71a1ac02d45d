/*
 * Manages a static autocomplete client: init starts it with the configured address and 5 sockets,
 * destroy closes it at shutdown, and getHints passes a key with a hint count of 10. The client is
 * static, so its connection state is shared by the whole process, not by this bean alone.
 */
package com.netease.mail.coupon.service.client;

import com.netease.coupon.searchextra.client.SearchExtraClient;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("searchHintClient")
public class SearchHintClient {
	
	@Value("${search.searchExtraClient.ip}")
	private String ip;
	@Value("${search.searchExtraClient.port}")
	private int port;
	
	private final int socketCount = 5;
	private final int hintCount = 10;
	
	@PostConstruct
	public void init(){
		SearchExtraClient.init(ip, port, socketCount);
	}
	@PreDestroy
	public void destroy(){
		SearchExtraClient.close();
	}

	public List<String> getHints(String key){
		return SearchExtraClient.searchAutoComplete(key, hintCount);
	}
}
