/*
 * Adds shared values to every rendered model. preHandle only logs and always lets the request
 * continue. When a view model exists, postHandle places a nested map under the key "commonModel"
 * holding the configured local value and the domain read from RequestHolder. The domain is read
 * when postHandle runs, so it reflects whatever RequestHolder holds for this request at that
 * moment.
 */
package com.netease.mail.coupon.web.portal.intercepter;

import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class CommonConstantsInterceptor implements HandlerInterceptor {

	private static final Logger logger = Logger.getLogger(CommonConstantsInterceptor.class);
	
	@Autowired
    private CommonConfig commonConfig;

	@Override
	public boolean preHandle(HttpServletRequest request,
                             HttpServletResponse response, Object handler) throws Exception {
        logger.debug("CommonConstantsInterceptor.preHandle");
        return true;
	}

	@Override
	public void afterCompletion(HttpServletRequest request,
                                HttpServletResponse response, Object handler, Exception ex)
			throws Exception {
		
	}

	@Override
	public void postHandle(HttpServletRequest request,
                           HttpServletResponse response, Object handler,
                           ModelAndView modelAndView) throws Exception {
		
		// A null ModelAndView means there is no view model to extend, so nothing is added.
		if(modelAndView == null) {
			return;
		}
		Map<String,Object> commonModel = new ModelMap();
        commonModel.put("local", commonConfig.getLocal());
        commonModel.put("domain", RequestHolder.getDomain());
		// Wrapping the values in an outer map means templates reach them as commonModel.local and
		// commonModel.domain instead of as top-level keys.
		Map<String,Object> model = new ModelMap();
		model.put("commonModel", commonModel);
		modelAndView.addAllObjects(model);
	}

}
