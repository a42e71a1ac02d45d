/*
 * Stand-in for the URS sign-in library's com.netease.mail.ursauth.filter.UrsCookieAuthFilter
 * (not served by any registry). The real filter checks the NTES_SESS session against URS; this plain
 * stand-in (the sign-in service is not rebuilt) takes a request carrying both NTES_SESS and P_INFO
 * as signed in: uid = first '|' field of P_INFO (+ "@163.com" when it has no '@'), mobile and misc
 * empty. It calls the success handler named by the init-param "successHandler" (a class name),
 * then goes on with the chain. Requests without those cookies pass through untouched.
 */
package com.netease.mail.ursauth.filter;

import com.netease.mail.ursauth.UrsCookieAuthenticator;
import com.netease.mail.ursauth.filter.handler.IAuthSuccessHandler;
import com.netease.mail.ursauth.util.CookieUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UrsCookieAuthFilter implements Filter {

    private IAuthSuccessHandler successHandler;

    @Override
    public void init(FilterConfig config) throws ServletException {
        String name = config.getInitParameter("successHandler");
        if (name != null && name.trim().length() > 0) {
            try {
                successHandler = (IAuthSuccessHandler) Class.forName(name.trim()).newInstance();
            } catch (Exception e) {
                throw new ServletException("cannot create successHandler " + name, e);
            }
        }
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        String sess = CookieUtil.getCookie(request, "NTES_SESS");
        String pinfo = CookieUtil.getCookie(request, "P_INFO");
        if (successHandler != null && sess != null && sess.length() > 0 && pinfo != null) {
            String uid = pinfo.split("\\|")[0];
            if (uid.length() > 0) {
                if (uid.indexOf('@') < 0) {
                    uid = uid + "@163.com";
                }
                successHandler.onSuccess(request, (HttpServletResponse) resp, new UrsCookieAuthenticator(uid, "", ""));
            }
        }
        chain.doFilter(req, resp);
    }

    @Override
    public void destroy() {
    }
}
