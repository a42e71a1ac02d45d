/*
 * Maps every exception raised by a handler to the view named error with an empty model, ignoring
 * the request, handler and exception, so no error detail reaches that view.
 */
package com.netease.mail.coupon.web.image.exception;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

public class  ImageExceptionResolver implements HandlerExceptionResolver {

    @Override
    public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object obj, Exception ex) {
        ModelMap map = new ModelMap();
        return new ModelAndView("error", map);
    }
}
