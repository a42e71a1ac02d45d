/*
 * Servlet filter that fills in a missing mobile number for an identified request. When the __uid__
 * attribute is set but __mobile__ is blank, it asks the ursService bean for the number and stores
 * it only if the result is non-blank. It relies on __uid__ having been set earlier, as
 * UrsAuthSuccessHandler and the mock path of UrsAuthFilter do, and the chain continues whether or
 * not a number was found.
 */
package com.netease.mail.coupon.filter;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.service.mail.UrsService;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class MobileValidateFilter implements Filter {

	private UrsService ursService;
	
	@Override
	public void destroy() {
		
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		String uid = (String)req.getAttribute("__uid__");
		String mobile = (String)req.getAttribute("__mobile__");
		
		if(StringUtils.isNotBlank(uid) && StringUtils.isBlank(mobile)){
			try{
				mobile = ursService.getMobile(uid);
				
				if(StringUtils.isNotBlank(mobile)){
					req.setAttribute("__mobile__", mobile);
				}
			} catch(ServerException e){
				// lookup failure leaves the request without a mobile
			}
		}
		
		chain.doFilter(req, resp);
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
		// Looked up once from the Spring web application context, so doFilter depends on init
		// having run first.
		ursService = (UrsService)WebApplicationContextUtils
				.getWebApplicationContext(config.getServletContext())
				.getBean("ursService");
	}

}
