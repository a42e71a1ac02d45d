/*
 * Wraps the library's URS cookie authentication with a local mock mode that init selects from
 * CommonConfig.getLocal. In mock mode it skips real verification: it takes the uid from the P_INFO
 * cookie, requires a non-blank NTES_SESS cookie, and sets the __uid__ and __mobile__ attributes,
 * taking the mobile from the m parameter. Otherwise it hands the request entirely to the parent
 * filter.
 */
package com.netease.mail.coupon.filter;

import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.ursauth.filter.UrsCookieAuthFilter;
import com.netease.mail.ursauth.util.CookieUtil;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class UrsAuthFilter extends UrsCookieAuthFilter {
	private static final Logger logger = Logger.getLogger(UrsAuthFilter.class);

	private	boolean mock;
	
	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		if(this.mock){
			HttpServletRequest request = (HttpServletRequest)req;
			String pinfo = null;
			String cstr = request.getHeader("Cookie");
			if(StringUtils.isNotBlank(cstr)){
				// Splits the raw Cookie header on "; " and keeps the first P_INFO entry. For
				// example, "a=1; P_INFO=bob|x|y" gives pinfo "bob|x|y".
				String[] carr = cstr.split("; ");
				for(String s: carr){
					if(s.startsWith("P_INFO=")){
						pinfo = StringUtils.substringAfter(s, "P_INFO=");
						break;
					}
				}
			}
			String sess = CookieUtil.getCookie(request, "NTES_SESS");
			if(StringUtils.isNotBlank(pinfo) && StringUtils.isNotBlank(sess)){
				// The uid is the text before the first '|'. A bare name such as "bob" has the
				// default mail domain suffix appended.
				String uid = pinfo.split("\\|")[0];
				if(uid.indexOf("@")<0){
					uid = uid.concat("@163.com");
				}
				request.setAttribute("__uid__", uid);
				String mobile = request.getParameter("m");
				
				request.setAttribute("__mobile__", mobile);
				
				logger.info("urs-auth-mock,uid="+uid);
			}
			chain.doFilter(req, resp);
			
		} else {
			super.doFilter(req, resp, chain);
		}
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
		CommonConfig cc = (CommonConfig)WebApplicationContextUtils
				.getWebApplicationContext(config.getServletContext())
				.getBean("commonConfig");
		this.mock = cc.getLocal();
		super.init(config);
	}

}
