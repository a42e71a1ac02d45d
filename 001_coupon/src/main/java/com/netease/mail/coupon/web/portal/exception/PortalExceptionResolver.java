/*
 * Handles exceptions from portal handlers by first logging each one. A ServerException with code
 * "403" redirects to the main URL built for the current uid, unless the request was already for
 * "/" or "/main.do". Every other case renders the "error" view with an empty model.
 */
package com.netease.mail.coupon.web.portal.exception;

import com.netease.mail.coupon.constant.URLConst;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

public class PortalExceptionResolver implements HandlerExceptionResolver {

	private static final Logger log = Logger.getLogger(PortalExceptionResolver.class);
	
	public ModelAndView resolveException(HttpServletRequest request,
										 HttpServletResponse response, Object obj, Exception ex) {
		log.error(ex);
		ex.printStackTrace();
		if(ex instanceof ServerException){
			String code = ((ServerException) ex).getCode();
			// Leaving out "/" and "/main.do" stops a 403 on the main page from redirecting back to
			// that same page.
			if("403".equals(code) && !request.getRequestURI().equals("/") && !request.getRequestURI().equals("/main.do"))
				return new ModelAndView("redirect:" + URLConst.main(RequestHolder.getUid()));
		}

        ModelMap map = new ModelMap();
		return new ModelAndView("error", map);
		
	}

}
