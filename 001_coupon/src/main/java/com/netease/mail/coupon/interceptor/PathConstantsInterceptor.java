/*
 * Spring MVC interceptor that exposes configured web path prefixes to rendered views. preHandle
 * always lets the request through. After the handler runs, postHandle copies five PathConfig
 * values into one nested map under the model key "pathModel", so views read them as entries of
 * that map, e.g. pathModel.logoWebPath.
 */
package com.netease.mail.coupon.interceptor;

import com.netease.mail.coupon.constant.config.PathConfig;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class PathConstantsInterceptor implements HandlerInterceptor {

    private static final Logger log = Logger.getLogger(PathConstantsInterceptor.class);

    @Autowired
    private PathConfig pathConfig;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        log.debug("PathConstantsInterceptor.preHandle");
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
        // A null ModelAndView means the handler produced no view model, for example when it wrote
        // the response itself, so there is nothing to add paths to.
        if (modelAndView == null) {
            return;
        }

        Map<String, Object> pathModel = new ModelMap();
        pathModel.put("logoWebPath", pathConfig.getLogoWebPath());
        pathModel.put("productImgWebPath", pathConfig.getProductImgWebPath());
        pathModel.put("couponWebPath", pathConfig.getCouponWebPath());
        pathModel.put("adImgWebPath", pathConfig.getAdImgWebPath());
        pathModel.put("frontImgWebPath", pathConfig.getFrontImgWebPath());

        // Wrapping the paths in an outer map means addAllObjects adds only the single key
        // pathModel, not five top-level attributes.
        Map<String, Object> model = new ModelMap();
        model.put("pathModel", pathModel);

        modelAndView.addAllObjects(model);
    }

}
