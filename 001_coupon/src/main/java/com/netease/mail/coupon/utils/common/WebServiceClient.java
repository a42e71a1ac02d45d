/*
 * Wraps one commons-httpclient HttpClient over a multi-threaded pooled connection manager, shared
 * as a single instance through Factory. Both execute methods send a GET through doGet, which
 * rejects every status except 200, and release the connection in finally so it returns to the pool
 * even when a call fails.
 */
package com.netease.mail.coupon.utils.common;

import java.io.IOException;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * 简单的HTTP GET客户端，共用一个连接池
 */
public class WebServiceClient {

	private final HttpClient client;

	private WebServiceClient() {
		HttpClient client = new HttpClient();
		client.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		MultiThreadedHttpConnectionManager connManager = new MultiThreadedHttpConnectionManager();
		// Up to 100 connections per host and 200 in total; connect timeout 3 s, socket read
		// timeout 10 s.
		connManager.getParams().setDefaultMaxConnectionsPerHost(100);
		connManager.getParams().setMaxTotalConnections(200);
		connManager.getParams().setConnectionTimeout(3000);
		connManager.getParams().setSoTimeout(10000);
		client.setHttpConnectionManager(connManager);
		this.client = client;
	}

	/**
	 * GET请求，返回响应内容（未指定字符集时按UTF-8）
	 */
	public String execute(String url) throws IOException {
		GetMethod method = new GetMethod(url);
		try {
			byte[] body = doGet(method);
			Header type = method.getResponseHeader("Content-Type");
			// The server's charset is used only when Content-Type names one; otherwise UTF-8 is
			// used, since getResponseCharSet would fall back to ISO-8859-1.
			String charset = type != null && type.getValue().toLowerCase().contains("charset=")
					? method.getResponseCharSet() : "UTF-8";
			return new String(body, charset);
		} finally {
			method.releaseConnection();
		}
	}

	/**
	 * GET请求，返回响应字节
	 */
	public byte[] executeForBytes(String url) throws IOException {
		GetMethod method = new GetMethod(url);
		try {
			return doGet(method);
		} finally {
			method.releaseConnection();
		}
	}

	private byte[] doGet(GetMethod method) throws IOException {
		int code = client.executeMethod(method);
		if (code != HttpStatus.SC_OK) {
			// HttpException is an IOException, so callers see a non-200 status like a network
			// error, with the status and URI in the message.
			throw new HttpException("HTTP " + code + ": " + method.getURI());
		}
		byte[] body = method.getResponseBody();
		// An absent body becomes an empty array, so callers never receive null.
		return body == null ? new byte[0] : body;
	}

	public static class Factory {

		/**
		 * Created when Factory is first loaded and shared by every caller.
		 */
		private static final WebServiceClient CLIENT = new WebServiceClient();

		public static WebServiceClient getClient() {
			return CLIENT;
		}
	}
}
