/*
 * Serves two Ajax search endpoints and wraps each payload in AjaxResult. One pages coupons
 * filtered by comma-separated business ids and an order name. The other runs a product item search
 * and turns a service failure into a FAIL result rather than an error.
 */
package com.netease.mail.coupon.web.portal.controller.user;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.po.search.ProductSearchResult;
import com.netease.mail.coupon.meta.vo.common.AjaxResult;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.utils.common.CommonUtil;
import com.netease.mail.coupon.web.portal.controller.AbsAjaxController;

import java.io.IOException;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/xhr/search")
public class SearchAjaxController extends AbsAjaxController{
	
	@RequestMapping("tag/result.do") 
	@ResponseBody
	public AjaxResult<Object> getTagResult(
			@RequestParam(defaultValue="true") boolean fromCache,
			@RequestParam(defaultValue="") String bid,
			@RequestParam(defaultValue="") String order,
			@RequestParam(value="page", defaultValue="1") int pageNo,
			@RequestParam(value="pageSize", defaultValue="20") int pageSize) throws ServerException {
		// bids stays null when bid is empty, so an omitted filter reaches the service as null
		// rather than as an empty array.
		String[] bids = null;
		if(!StringUtils.isEmpty(bid)){
			bids = CommonUtil.split(bid, ",");
		}
		// The order text goes to OrderType.from as given, including the empty default. fromCache
		// defaults to true, so callers must pass false to change that flag.
		Page<CouponDetailVO> page = searchService.findByBusinessIds(bids, OrderType.from(order), pageNo, pageSize, fromCache);
		return new AjaxResult<Object>(AjaxResult.SUCCESS, page);
	}
	
	@RequestMapping("product.do")
	@ResponseBody
	public AjaxResult<Object> productSearchAjax(@RequestParam("q") String q,
			@RequestParam("start") int start, @RequestParam("length") int length) throws IOException {
		// Trimming runs before HTML unescaping. For example, " &amp; " is trimmed to "&amp;" and
		// then unescaped to "&".
		q = q.trim();
		q = StringEscapeUtils.unescapeHtml(q);
		ProductSearchResult result;
		try {
			result = itemSearchService.searchItem(q, start, length);
		} catch (ServerException e) {
			return new AjaxResult<Object>(AjaxResult.FAIL);
		}
		return new AjaxResult<Object>(AjaxResult.SUCCESS, result);
	}

}
