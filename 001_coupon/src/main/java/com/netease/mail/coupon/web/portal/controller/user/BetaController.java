/*
 * Passes every business back through the business service one at a time. It then returns the
 * platform's business map, read from the portal cache, as a successful Ajax result.
 */
package com.netease.mail.coupon.web.portal.controller.user;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.vo.common.AjaxResult;
import com.netease.mail.coupon.meta.vo.portal.Platform;
import com.netease.mail.coupon.web.portal.controller.AbsAjaxController;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("beta")
public class BetaController extends AbsAjaxController{
	
	@RequestMapping("pinyin.do")
	@ResponseBody
	public AjaxResult<Object> sycPinyin() throws ServerException{
		List<Business> list = businessService.findAll();
		// Each business is handed to updateBusiness exactly as findAll returned it. A
		// ServerException from any call ends the loop and the whole request.
		for(Business b : list){
			businessService.updateBusiness(b);
		}
		// The response is the cached platform map, not the list that was just updated.
		Platform platform = portalLocalCache.getPlatform(); 
		return new AjaxResult<Object>(AjaxResult.SUCCESS,platform.getBusinessMap());
	}

}
