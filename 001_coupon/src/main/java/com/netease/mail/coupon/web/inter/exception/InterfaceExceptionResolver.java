/*
 * Turns any exception from an interface handler into an HTTP status and the "error" view with an
 * empty model: 403 for IpSecurityException, 500 for anything else.
 */
package com.netease.mail.coupon.web.inter.exception;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

public class InterfaceExceptionResolver implements HandlerExceptionResolver {
	private static final Logger log = Logger.getLogger(InterfaceExceptionResolver.class);
	public ModelAndView resolveException(HttpServletRequest request,
			HttpServletResponse response, Object obj, Exception ex) {
		// The exception is logged twice, once through log4j and once as a stack trace on standard
		// error.
		log.error(ex);
		ex.printStackTrace();
		if(ex instanceof IpSecurityException){
			response.setStatus(403);
		}else{
			response.setStatus(500);
		}
	 
		ModelMap map = new ModelMap();
		return new ModelAndView("error", map);
	}
}
