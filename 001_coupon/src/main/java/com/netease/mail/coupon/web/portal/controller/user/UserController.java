/*
 * Provides Ajax endpoints for the signed-in member: a profile summary, paged coupon lists by type,
 * and fetching, collecting and deleting coupons. Each endpoint reads the current member from
 * RequestHolder, which must already hold the user for the request. A fetch runs four steps in
 * order: load the coupon, verify the code, check fetchability, then fetch. A FetchCouponException
 * becomes a FAIL result carrying its code. Every attempt that got a coupon is logged and reported
 * in a finally block.
 */
package com.netease.mail.coupon.web.portal.controller.user;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.exception.service.FetchCouponException;
import com.netease.mail.coupon.meta.enums.coupon.UserCouponType;
import com.netease.mail.coupon.meta.enums.error.FetchCouponError;
import com.netease.mail.coupon.meta.enums.member.FetchFrom;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.vo.common.AjaxResult;
import com.netease.mail.coupon.meta.vo.coupon.CouponDetailVO;
import com.netease.mail.coupon.meta.vo.user.AjaxUser;
import com.netease.mail.coupon.meta.vo.user.Jifen;
import com.netease.mail.coupon.utils.common.LogStatUtil;
import com.netease.mail.coupon.utils.request.Utils;
import com.netease.mail.coupon.web.portal.controller.AbsAjaxController;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("user")
public class UserController extends AbsAjaxController {
	

	@RequestMapping("getUserInfo.do")
	@ResponseBody
	public AjaxResult<AjaxUser> getUserInfo() throws ServerException {
		String uid = RequestHolder.getUser().getUid();
		Member member = RequestHolder.getUser();
		AjaxUser user = new AjaxUser();
		// When getLocal() is true, the points and mobile are fixed to 10000 and "111" instead of
		// being loaded from jifenService and ursService.
		if (commonConfig.getLocal() == false) {
			Jifen jifen = jifenService.loadJifen(uid);
			String mobile = ursService.getMobile(uid);
			// A null mobile becomes an empty string, so the user always carries a string.
			if(mobile == null){
				mobile = "";
			}
			user.setJifen(jifen.getJifen());
			user.setMobile(mobile);
		} else{
			user.setJifen(10000);
			user.setMobile("111");
		}
		user.setUid(uid);
		user.setFetchLimit(member.getFetchLimit());
		user.setAvailableCount(member.getFetchLimit(), member.getFetchCount());
		return new AjaxResult<AjaxUser>(AjaxResult.SUCCESS, user);

	}

	@RequestMapping("findCoupon/{typeName}.do")
	@ResponseBody
	public AjaxResult<Object> findCoupon(@PathVariable String typeName,
			@RequestParam(value = "page", defaultValue = "1") int pageNo,
			@RequestParam(value = "pageSize", defaultValue = "3") int pageSize)
			throws ServerException {
		Member user = RequestHolder.getUser();
		// FETCHED passes false and EXPIRED passes true as the extra argument, while FETCHED_ALL
		// leaves it out. Any other value that from returns for the name ends in a ServerException
		// with code "404".
		UserCouponType type = UserCouponType.from(typeName);
		Page<CouponDetailVO> page;
		if (type == UserCouponType.FETCHED_ALL) {
			page = couponComService.findMyFetchedCoupon(user.getId(), pageNo,
					pageSize);
		} else if (type == UserCouponType.FETCHED) {
			page = couponComService.findMyFetchedCoupon(user.getId(), pageNo,
					pageSize, false);
		} else if (type == UserCouponType.EXPIRED) {
			page = couponComService.findMyFetchedCoupon(user.getId(), pageNo,
					pageSize, true);
		} else if (type == UserCouponType.FAVOURITE) {
			page = couponComService.findMyFavoriteCoupon(user.getId(), pageNo,
					pageSize);
		} else {
			throw new ServerException("404");
		}
		return new AjaxResult<Object>(AjaxResult.SUCCESS, page);
	}

	
	@RequestMapping("fetchCoupon/{bId}/{id}/{fetchFrom}.do")
	@ResponseBody
	public AjaxResult<CouponDetailVO> fetchCoupon(
			@PathVariable long bId,
			@PathVariable long id,
			@PathVariable String fetchFrom,
			@RequestParam(value = "authCode", required = false) String authCode,
			@RequestParam(value = "timestamp", defaultValue = "0") long timestamp,
			@RequestParam(required = false) String enc,
			HttpServletRequest req)
			throws ServerException {
		Member user = RequestHolder.getUser();
		CouponDetailVO vo = null;
		// code starts as "FAIL". It becomes "SUCCESS" only after the fetch completes, or the
		// caught exception's code on a handled failure. Any other escaping exception is therefore
		// logged as FAIL.
		String code = "FAIL";

		Coupon coupon = null;
		try {
			coupon = couponService.loadCoupon(id, bId);
			// A missing coupon and a negative status are both reported as COUPON_NOT_EXIST. With a
			// negative status, coupon is still set, so the attempt is logged in finally; with
			// null, it is not.
			if (coupon == null || coupon.getStatus() < 0)
				throw new FetchCouponException(FetchCouponError.COUPON_NOT_EXIST.getMsg(),
						FetchCouponError.COUPON_NOT_EXIST.name());
			// The auth code and timestamp are verified before fetchability is checked. The fetch
			// then runs only with the VO returned by that check.
			fetchVerifyService.verifyCode(coupon, RequestHolder.getUid(),
					timestamp, authCode);
			vo = fetchVerifyService.checkFetchable(user, coupon, enc);
			// fetchFrom is upper-cased and passed to FetchFrom.valueOf. A value with no matching
			// constant throws IllegalArgumentException, which is not caught here. In that case
			// finally still runs with code FAIL.
			couponComService.fetchCoupon(coupon, vo, user.getUid(),
					user.getId(), RequestHolder.getMobile(),
					FetchFrom.valueOf(fetchFrom.toUpperCase()).name(), enc);
			code = "SUCCESS";
		} catch (FetchCouponException e) {
			code = e.getCode();
			// The failure result carries the exception code and its other data. It also carries
			// the coupon detail VO when the exception has one.
			AjaxResult<CouponDetailVO> result = new AjaxResult<CouponDetailVO>(
					AjaxResult.FAIL, e.getCode());
			result.setOther(e.getOther());
			if (e.getCouponDetailVO() != null) {
				result.setResult(e.getCouponDetailVO());
			}
			return result;
		} finally {
			// Runs on success, after a caught failure has built its result, and on uncaught
			// exceptions. Nothing is logged or reported when loadCoupon returned null or threw
			// before coupon was assigned.
			if (coupon != null) {
				String uuid = (String) req.getAttribute("__uuid__");
				LogStatUtil.log(new String[] { "method", "code", "uid",
						"couponId", "mobile", "uuid", "ip" }, 
						new String[] {"fetchCoupon", code,
								user.getUid(), String.valueOf(coupon.getId()), RequestHolder.getMobile(),uuid,Utils.getRequestIP(req) });
				antiHandler.fetch(id, code, coupon.getLastFetchTime(), req);
			}
		}
		return new AjaxResult<CouponDetailVO>(AjaxResult.SUCCESS, vo);
	}

	
	
	@RequestMapping("collectCoupon/{bId}/{id}.do")
	@ResponseBody
	public AjaxResult<CouponDetailVO> collectCoupon(@PathVariable long bId,
			@PathVariable long id) throws ServerException {
		Member user = RequestHolder.getUser();
		// Collecting is delegated wholly to couponComService with the coupon, business and member
		// identifiers. Any ServerException propagates unchanged.
		CouponDetailVO vo = couponComService.collectCoupon(id, bId,
				 user.getUid(), user.getId());
		return new AjaxResult<CouponDetailVO>(AjaxResult.SUCCESS, vo);
	}

	@RequestMapping("deleteCoupon/{typeName}.do")
	@ResponseBody
	public AjaxResult<Object> deleteCoupon(@PathVariable String typeName,
			@RequestParam long id) throws ServerException {
		// The delete is scoped by the current member's id together with the coupon id.
		Member user = RequestHolder.getUser();
		couponComService.deleteMyCoupon(id, user.getId());
		return new AjaxResult<Object>(AjaxResult.SUCCESS);
	}

}
