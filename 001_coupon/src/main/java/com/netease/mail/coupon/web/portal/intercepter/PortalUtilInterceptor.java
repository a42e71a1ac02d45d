/*
 * Exposes TimeUtil to view models. When a ModelAndView exists, postHandle stores the result of
 * FreemarkerUtil.getStaticModel(TimeUtil.class) under the key "TimeUtil" so templates can reach it
 * by that name. preHandle only logs and always continues, and afterCompletion does nothing.
 */
package com.netease.mail.coupon.web.portal.intercepter;

import com.netease.mail.coupon.utils.common.TimeUtil;
import com.netease.mail.coupon.utils.freemarker.FreemarkerUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class PortalUtilInterceptor implements HandlerInterceptor {

    private static final Logger logger = Logger.getLogger(PortalUtilInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        logger.debug("PortalUtilInterceptor.preHandle");
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // do nothing
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

        // With no ModelAndView there is nothing to add the helper to, so the method returns early.
        if(modelAndView == null) {
            return;
        }

        Map<String,Object> model = new ModelMap();

        model.put("TimeUtil", FreemarkerUtil.getStaticModel(TimeUtil.class));

        modelAndView.addAllObjects(model);
    }
}
