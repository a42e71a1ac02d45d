/*
 * Serves a JavaScript template of constants at a versioned path by rendering the const_jtmpls view
 * with an empty model.
 */
package com.netease.mail.coupon.web.portal.controller;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "/")
public class PortalConstController extends AbsController {
    
    /**
     * js模板 - 常量
     */
    @RequestMapping(value = "{version}/const_jtmpls.js")
    public ModelAndView constjTemplates(@PathVariable String version,
            HttpServletResponse response) {
        ModelMap model = new ModelMap();
        // The JavaScript content type with UTF-8 is set before rendering so browsers run the
        // output as a script.
        response.setContentType("application/x-javascript; charset=UTF-8");
        return new ModelAndView("const_jtmpls", model);
    }
}
