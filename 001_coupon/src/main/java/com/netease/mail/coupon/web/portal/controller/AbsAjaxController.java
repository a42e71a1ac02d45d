/*
 * Gives AJAX controllers two more injected services and exception handlers that answer with an
 * AjaxResult body instead of a view. Spring sends ServerException to the first handler because it
 * is the closer type match, and every other exception to the second.
 */
package com.netease.mail.coupon.web.portal.controller;

import com.netease.mail.coupon.exception.IServerException;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.vo.common.AjaxResult;
import com.netease.mail.coupon.service.mail.JifenService;
import com.netease.mail.coupon.service.mail.UrsService;
import com.netease.mail.coupon.utils.common.LogStatUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

public abstract class AbsAjaxController extends AbsController{

	@Autowired
	protected JifenService jifenService;
	
	@Autowired
	protected UrsService ursService;
	
	
	
	@ExceptionHandler
	@ResponseBody
	public AjaxResult<Object> exceptionHandler(ServerException e){
		LogStatUtil.log(new String[]{"code"}, new String[]{e.getCode()});
		// RequestHolder.getUser throws ServerException("403") when no member is set, so that code
		// is reported as NOT_LOGIN rather than as a plain failure.
		if ("403".equals(e.getCode())) {  // not login exception
			return new AjaxResult<Object>(AjaxResult.NOT_LOGIN);
		}
		return new AjaxResult<Object>(AjaxResult.FAIL, e.getCode());
	}
	
	@ExceptionHandler
	@ResponseBody
	public AjaxResult<Object> exceptionHandler(Exception e){
		if (e instanceof IServerException) {
			String code = ((IServerException) e).getCode();
			LogStatUtil.log(new String[]{"code"}, new String[]{code});
			return new AjaxResult<Object>(AjaxResult.FAIL, code);
		} 
		// Spring raises this when a required @RequestParam is absent, for example a request with
		// no uid.
		if (e instanceof MissingServletRequestParameterException) {
			return new AjaxResult<Object>(AjaxResult.FAIL, "MISSING_PARAMETER");
		}
		return new AjaxResult<Object>(AjaxResult.FAIL);
	}
}
