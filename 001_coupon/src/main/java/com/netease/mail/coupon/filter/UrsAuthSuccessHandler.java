/*
 * Runs after URS cookie authentication succeeds and copies the authenticated session, the uid and,
 * when permitted, the mobile into request attributes under the keys the filters read.
 */
package com.netease.mail.coupon.filter;

import com.netease.mail.ursauth.UrsCookieAuthenticator;
import com.netease.mail.ursauth.filter.handler.IAuthSuccessHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class UrsAuthSuccessHandler implements IAuthSuccessHandler {
	private static final Logger logger = Logger.getLogger(UrsAuthSuccessHandler.class);
	
	/**
	 * MobileValidateFilter and UrsAuthFilter use these same keys as literal strings, so renaming
	 * one here means changing it there too.
	 */
	public static final String SESS_ATTR_KEY = "__sess__";
	public static final String UID_ATTR_KEY = "__uid__";
	public static final String MOBILE_ATTR_KEY = "__mobile__";
	
	@Override
	public void onSuccess(HttpServletRequest req, HttpServletResponse resp, UrsCookieAuthenticator cau) throws IOException, ServletException {
		if(logger.isDebugEnabled()){
			logger.debug("urs-auth-success,sess="+cau);
		}

		req.setAttribute(SESS_ATTR_KEY, cau);
		
		String uid = cau.getUid();
		String mobile = cau.getMobile();
		String misc = cau.getMisc();
		
		if(StringUtils.isNotBlank(uid)){
			req.setAttribute(UID_ATTR_KEY, uid);
		}
		
		// the mobile is only exposed when the fifth misc field flags it with '2'
		if (StringUtils.isNotBlank(mobile)  && StringUtils.isNotBlank(misc) && misc.split("\\|")[4].charAt(4) == '2') {
			req.setAttribute(MOBILE_ATTR_KEY, mobile);
		}
	}
}
