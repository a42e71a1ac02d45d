/*
 * Sends an SMS by GET to a gateway URL read once from coupon.properties, through the shared
 * WebServiceClient, and maps the gateway's text reply to a result code. Any reply other than
 * SUCCESS is thrown as SmsServiceException with that code, and an I/O failure is thrown with
 * UNKNOWN_ERROR, so a normal return means the gateway answered SUCCESS.
 */
package com.netease.mail.coupon.utils.common;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.util.PropertyPlaceholderHelper;

/**
 * 短信网关客户端：GET 网关地址?mobile=..&content=..，网关返回结果码名（SUCCESS 等）
 */
public class SmsServiceClient {

	private static final Logger log = Logger.getLogger(SmsServiceClient.class);

	/** 短信网关地址，取自 coupon.properties 的 sms.gateway.url */
	private static final String GATEWAY_URL;

	static {
		String url = null;
		try {
			Properties props = PropertiesLoaderUtils.loadAllProperties("coupon.properties");
			// ${name} placeholders in the value are resolved from the same properties; if loading
			// throws IOException the URL stays null and the failure is only logged.
			url = new PropertyPlaceholderHelper("${", "}").replacePlaceholders(props.getProperty("sms.gateway.url"), props);
		} catch (IOException e) {
			log.error("load coupon.properties failed", e);
		}
		GATEWAY_URL = url;
	}

	/**
	 * Shared pooled client, so all instances of this class use the same connections.
	 */
	private final WebServiceClient client = WebServiceClient.Factory.getClient();

	public void sendSms(String mobile, String content) throws SmsServiceException {
		// LinkedHashMap keeps mobile ahead of content in the order passed to
		// CommonUtil.appendParams.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("content", content);
		String ret;
		try {
			ret = client.execute(CommonUtil.appendParams(GATEWAY_URL, params));
		} catch (IOException e) {
			log.error("sms gateway failed: " + mobile, e);
			throw new SmsServiceException(SmsServiceCode.UNKNOWN_ERROR);
		}
		SmsServiceCode code = SmsServiceCode.from(ret);
		if (code != SmsServiceCode.SUCCESS) {
			throw new SmsServiceException(code);
		}
	}

	/**
	 * 短信网关结果码
	 */
	public enum SmsServiceCode {
		SUCCESS, // 发送成功
		INVALID_MOBILE, // 手机号错误
		UNKNOWN_ERROR; // 其他错误

		static SmsServiceCode from(String s) {
			try {
				// The reply is trimmed and must match a constant name exactly: " SUCCESS" followed
				// by a newline matches SUCCESS, while "success", null or blank gives
				// UNKNOWN_ERROR.
				return valueOf(StringUtils.trimToEmpty(s));
			} catch (IllegalArgumentException e) {
				return UNKNOWN_ERROR;
			}
		}
	}

	public static class SmsServiceException extends Exception {

		private static final long serialVersionUID = 1L;

		private final SmsServiceCode code;

		public SmsServiceException(SmsServiceCode code) {
			// The exception message is the code name, e.g. INVALID_MOBILE.
			super(code.name());
			this.code = code;
		}

		public SmsServiceCode getCode() {
			return code;
		}
	}
}
