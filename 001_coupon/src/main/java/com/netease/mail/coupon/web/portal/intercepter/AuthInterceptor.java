/*
 * Gates each request by client IP: preHandle looks up the address returned by Utils.getRequestIP
 * in an injected list and lets the handler run only on an exact string match. Otherwise it
 * redirects to a static waiting page. The other two callbacks do nothing.
 */
package com.netease.mail.coupon.web.portal.intercepter;

import com.netease.mail.coupon.utils.request.Utils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class AuthInterceptor implements HandlerInterceptor {

    private static final Logger logger = Logger.getLogger(AuthInterceptor.class);

    /**
     * Must be set through setWhilteIpList before requests arrive, because preHandle calls contains
     * on it without a null check.
     */
    private List<String> whilteIpList;

    @Override
    public boolean preHandle(HttpServletRequest req,
                             HttpServletResponse res,
                             Object handler) throws Exception {

        String ip = Utils.getRequestIP(req);
        logger.info("IP[" + ip + "] request!!!");

        if(whilteIpList.contains(ip)) {

            logger.info("IP[" + ip + "] pass!!!");
            return true;

        } else {

            // Returning false after the redirect ends handling, so neither the handler nor later
            // interceptors run for this request.
            res.sendRedirect("/html/waiting.html");
            return false;
        }
    }

    @Override
    public void afterCompletion(HttpServletRequest req, HttpServletResponse res, Object handler, Exception ex) throws Exception {

    }

    @Override
    public void postHandle(HttpServletRequest req, HttpServletResponse res, Object handler, ModelAndView mv) throws Exception {

    }

    public List<String> getWhilteIpList() {
        return whilteIpList;
    }

    public void setWhilteIpList(List<String> whilteIpList) {
        this.whilteIpList = whilteIpList;
    }
}
