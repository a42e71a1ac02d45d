/*
 * Sends an AntiData object as JSON in an HTTP POST to the configured antiServer URL and maps a 200
 * JSON reply onto AntiResult. One pooled HttpClient is built at startup and shared by all calls;
 * failures and non-200 replies come back as null.
 */
package com.netease.mail.coupon.service.client;

import com.netease.mail.coupon.meta.vo.remote.AntiData;
import com.netease.mail.coupon.meta.vo.remote.AntiResult;

import javax.annotation.PostConstruct;

import net.sf.json.JSONObject;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Deprecated
@Service("antiClient")
public class AntiClient {
	
	private static final Logger log = Logger.getLogger(AntiClient.class);
	@Value("${common.antiServer}")
	private String url;
	
	private HttpClient client;

	/**
	 * Sets up the shared client with up to 100 connections per host, a 3000 ms connect timeout and
	 * a 10000 ms socket read timeout.
	 */
	@PostConstruct
	public void initClient() {
		HttpClient client = new HttpClient();
		client.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		MultiThreadedHttpConnectionManager connManager = new MultiThreadedHttpConnectionManager();
		connManager.getParams().setDefaultMaxConnectionsPerHost(100);
		connManager.getParams().setConnectionTimeout(3000);
		connManager.getParams().setSoTimeout(10000);
		client.setHttpConnectionManager(connManager);
		this.client = client;
	}
	
	public AntiResult operate(AntiData antiData) {
		// Registers the https scheme globally with the custom socket factory on every call, before
		// the request is created.
		Protocol https = new Protocol("https",new HTTPSProtocolSocketFactory(), 443); 
		Protocol.registerProtocol("https", https);
		PostMethod method = new PostMethod(url);
		method.setDoAuthentication(true);
		method.setFollowRedirects(false);
		method.getParams().setContentCharset("UTF-8");
		String body = JSONObject.fromObject(antiData).toString();
		log.info("request:"+body);
		method.setRequestEntity(new StringRequestEntity(body));
		try {
			int code = this.client.executeMethod(method);
			// Any status other than 200 yields null without reading the body.
			if (code == HttpStatus.SC_OK) {
				String resStr = method.getResponseBodyAsString();
				log.info("response:"+resStr);
				JSONObject expressJson = JSONObject.fromObject(resStr);
				return (AntiResult) JSONObject.toBean(expressJson, AntiResult.class);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path so the connection goes back to the multithreaded pool.
			method.releaseConnection();
		}
	}

}
