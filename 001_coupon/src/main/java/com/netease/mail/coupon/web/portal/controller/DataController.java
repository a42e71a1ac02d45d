/*
 * Serves the portal's data endpoints: a JPEG verification image drawn for the current user, an SMS
 * verification code sent to the user's mobile, and an XML view listing businesses. The user id and
 * mobile come from RequestHolder, and the request's timestamp is passed along as a string to the
 * image and SMS creators. The SMS endpoint turns a send failure into an AjaxResult rather than an
 * error page, and the sites view drops every business whose status equals the NOT_VALID sign
 * before rendering.
 */
package com.netease.mail.coupon.web.portal.controller;

import com.netease.mail.coupon.meta.enums.business.BusinessStatus;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.vo.common.AjaxResult;
import com.netease.mail.coupon.utils.common.SmsServiceClient;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/")
public class DataController extends AbsAjaxController {
    
    /**
     * 验证图片
     */
    @RequestMapping("data/capthca/code.jpg")
    public ModelAndView capthca(@RequestParam("timestamp") long timestamp,
            HttpServletResponse response) throws IOException {
        // The content type has to be set before the image bytes go to the output stream, because
        // headers cannot change once the body has been committed.
        response.setHeader("Content-Type", "image/jpeg");
        ImageIO.write(securityCodeCreater.createImg(RequestHolder.getUid(), String.valueOf(timestamp), false), "JPEG", response.getOutputStream());
        // Returning null tells Spring MVC not to render a view, since the image has already been
        // written straight to the response.
        return null;
    }
    
    /**
     * 发送短信验证码
     */
    @RequestMapping("data/capthca/getsms.do")
    @ResponseBody
    public AjaxResult<Object> getSms(@RequestParam("timestamp") long timestamp,
            HttpServletResponse response) throws IOException {
        // The result starts as success and is only replaced when the SMS client throws its own
        // exception type; any other exception escapes to the caller.
        int result = AjaxResult.SUCCESS;
        String code = SmsServiceClient.SmsServiceCode.SUCCESS.toString();
        try {
            smsCodeCreater.sendSms(RequestHolder.getUid(), RequestHolder.getMobile(), String.valueOf(timestamp));
        } catch (SmsServiceClient.SmsServiceException e) {
            result = AjaxResult.FAIL;
            // The failure code from the exception is sent back as its string form, so the page
            // receives the same kind of value as the SUCCESS code.
            code = e.getCode().toString();
        }
        return new AjaxResult<Object>(result, code);
    }
    
    @RequestMapping("data/sites.xml")
    public ModelAndView sites() throws IOException {
        ModelMap model = new ModelMap();
        List<Business> businesses = businessService.findAll();
        // An explicit iterator is used so that entries can be removed during the loop without a
        // ConcurrentModificationException; the list from findAll is changed in place.
        Iterator<Business> it = businesses.iterator();
        while (it.hasNext()) {
            Business business = it.next();
            if (business.getStatus() == BusinessStatus.NOT_VALID.getSign()) {
                it.remove();
            }
        }
        model.put("businesses", businesses);
        return new ModelAndView("data/sites", model);
    }
    
    @RequestMapping("data/analytics.do")
    public ModelAndView analytics() throws IOException {
        return null;
    }
}
