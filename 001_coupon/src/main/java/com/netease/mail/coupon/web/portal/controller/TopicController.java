/*
 * Maps two topic URLs to fixed views under ext/topic with empty models; neither handler reads the
 * request or response it receives.
 */
package com.netease.mail.coupon.web.portal.controller;

import com.netease.mail.coupon.exception.ServerException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/")
public class TopicController {
    
    @RequestMapping("topic/index.do")
    public ModelAndView main(HttpServletRequest request, HttpServletResponse response)
            throws ServerException {
        ModelMap model = new ModelMap();
        return new ModelAndView("ext/topic/index", model);
    }

    /**
     * The URL path, not the method name, decides routing here, so the method can be renamed
     * without changing the address.
     */
    @RequestMapping("topic/nianwei.do")
    public ModelAndView nainwei(HttpServletRequest request, HttpServletResponse response)
            throws ServerException {
        ModelMap model = new ModelMap();
        return new ModelAndView("ext/topic/nianwei", model);
    }
}
