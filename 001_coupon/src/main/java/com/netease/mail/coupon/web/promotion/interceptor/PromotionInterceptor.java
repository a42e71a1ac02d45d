/*
 * Spring MVC interceptor that sets up per-request user state and adds shared values to rendered
 * views. preHandle sets the UUID cookie and fills RequestHolder from request attributes and the
 * client IP. It then looks up the member and writes a request log record, plus a login record when
 * the request counts as a first login. postHandle reads the holder's uid back, so it depends on
 * preHandle having run for the same request. It merges common model values into every view that is
 * not a forward or redirect, and afterCompletion does nothing.
 */
package com.netease.mail.coupon.web.promotion.interceptor;

import com.netease.mail.coupon.constant.URLConst;
import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.vo.portal.Platform;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.member.MemberService;
import com.netease.mail.coupon.service.sys.ConfigService;
import com.netease.mail.coupon.utils.common.CommonUtil;
import com.netease.mail.coupon.utils.common.DateUtil;
import com.netease.mail.coupon.utils.common.LogStatUtil;
import com.netease.mail.coupon.utils.cookie.UUIDCookieUtil;
import com.netease.mail.coupon.utils.request.Utils;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class PromotionInterceptor  implements HandlerInterceptor {
    @Autowired
    protected PortalLocalCache        portalLocalCache;
    
    @Autowired
    protected CommonConfig            commonConfig;
    
    @Autowired
    protected ConfigService           configService;

    @Autowired
    protected MemberService           memberService;

    @Override
    public boolean preHandle(HttpServletRequest req, HttpServletResponse res, Object handler) throws Exception {
        UUIDCookieUtil.setUUIDCookie(req, res);
        boolean firstLogin = initRequestHolder(req);  
        log(firstLogin, req);
        // Always returns true, so anonymous or rejected users are never blocked here.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest req, HttpServletResponse res, Object handler, Exception ex)
                                                                                                              throws Exception {}

    @Override
    public void postHandle(HttpServletRequest req, HttpServletResponse res, Object handler,
                           ModelAndView mv) throws Exception {
        // A null ModelAndView means there is no view to render, so there is nothing to add.
        if (mv == null) {
            return;
        }

        // Forward and redirect results are skipped, so these extras are never copied into redirect
        // query parameters.
        if (StringUtils.startsWith(mv.getViewName(), "forward:")
                                           || StringUtils.startsWith(mv.getViewName(),
                                                                     "redirect:")) {
            return;
        }
        
        ModelMap model = new ModelMap();
        model.put("uid", RequestHolder.getUid());
        
        Platform platform =  portalLocalCache.getPlatform();
        
        model.put("platform", platform);
        
        model.put("currentTime", System.currentTimeMillis());
        CommonUtil.putStaticModel(model, DateUtil.class);
        CommonUtil.putStaticModel(model, JSONArray.class);
        CommonUtil.putStaticModel(model, JSONObject.class);
        CommonUtil.putStaticModel(model, CommonUtil.class);
        CommonUtil.putStaticModel(model, URLConst.class);

        // The values are collected in a separate map and then merged, so they overwrite any
        // handler attribute with the same key.
        mv.addAllObjects(model);

    }

    private boolean initRequestHolder(HttpServletRequest req){
        RequestHolder.init(req);

        String uid = (String)req.getAttribute("__uid__");
        String mobile = (String)req.getAttribute("__mobile__");

        if (StringUtils.isNotBlank(uid) && isFreeMailUid(uid)) {
            RequestHolder.setUid(uid);
        }

        if (StringUtils.isNotBlank(mobile)) {
            RequestHolder.setMobile(mobile);
        }

        RequestHolder.setIp(Utils.getRequestIP(req));
        // The uuid is stored even when the attribute is absent, which leaves it null.
        RequestHolder.setUuid((String)req.getAttribute("__uuid__"));

        boolean firstLogin = false;
        // Reads the uid back from the holder instead of using the local uid variable.
        if (!StringUtils.isEmpty(RequestHolder.getUid())) {
            Member member = memberService.getByUid(RequestHolder.getUid());

            // A uid with no member record counts as a first login without calling login. A member
            // whose loginTime is below DateUtil.getToday() gets login called with the default
            // fetch limit and also counts as a first login.
            if(member == null){
                firstLogin = true;
            }else if (member.getLoginTime() < DateUtil.getToday()) {
                memberService.login(member.getId(), commonConfig.getDefaultFetchLimit());
                firstLogin = true;
            }

            // The member may be null here, and the holder then keeps a null user for a known uid.
            RequestHolder.setUser(member);
        }else{
            RequestHolder.setUser(null);
        }

        return firstLogin;
    }

    private boolean isFreeMailUid(String uid) {
        return uid.endsWith("@163.com") || uid.endsWith("@126.com") || uid.endsWith("@yeah.net");
    }

	private void log(boolean firstLogin, HttpServletRequest req) {
		String uuid = (String) req.getAttribute("__uuid__");
		String requestIP = Utils.getRequestIP(req);
		// One "request" record is written per request, and uid and uuid may be null.
		LogStatUtil.log(new String[] { "method", "uri", "uid", "uuid", "ip" },
				new String[] { "request", req.getRequestURI(),
						RequestHolder.getUid(), uuid, requestIP });
		// The extra "login" record follows the request record only when initRequestHolder reported
		// a first login.
		if (firstLogin) {
			LogStatUtil.log(new String[] { "method", "uid", "uuid", "ip" },
					new String[] { "login", RequestHolder.getUid(), uuid,
							requestIP });
		}
	}
}
