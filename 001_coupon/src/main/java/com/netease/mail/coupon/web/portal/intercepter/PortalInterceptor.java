/*
 * Sets up per-request user state and statistics logging, then fills rendered views. preHandle
 * ensures a UUID cookie and fills RequestHolder from the request attributes "__uid__" and
 * "__mobile__". It then loads or creates the member and logs the request, plus a login line when
 * this is the member's first visit ever or the first of the day. It always returns true, so it
 * never blocks a request. postHandle reads the same RequestHolder state to add the uid, platform
 * menu, current time, static utility classes and a script version to non-redirect views.
 */
package com.netease.mail.coupon.web.portal.intercepter;

import com.netease.mail.coupon.constant.URLConst;
import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.meta.po.member.Member;
import com.netease.mail.coupon.meta.vo.portal.Platform;
import com.netease.mail.coupon.service.handler.AntiHandler;
import com.netease.mail.coupon.service.localcache.PortalLocalCache;
import com.netease.mail.coupon.service.member.MemberService;
import com.netease.mail.coupon.service.sys.ConfigService;
import com.netease.mail.coupon.utils.common.CommonUtil;
import com.netease.mail.coupon.utils.common.DateUtil;
import com.netease.mail.coupon.utils.common.LogStatUtil;
import com.netease.mail.coupon.utils.cookie.UUIDCookieUtil;
import com.netease.mail.coupon.utils.request.Utils;
import com.netease.mail.coupon.web.portal.thread.RequestHolder;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ModelMap;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class PortalInterceptor implements HandlerInterceptor {

    @Autowired
    protected PortalLocalCache portalLocalCache;

    @Autowired
    protected MemberService memberService;

    @Autowired
    protected CommonConfig commonConfig;

    @Autowired
    protected ConfigService configService;

    @Autowired
    protected AntiHandler antiHandler;

    /**
     * initRequestHolder must run before log, since log reads the uid from RequestHolder and needs
     * the firstLogin result computed there.
     */
    @Override
    public boolean preHandle(HttpServletRequest req, HttpServletResponse res, Object handler) throws Exception {

        // ------------------------------- fetch uuid ----------------------------------
        UUIDCookieUtil.setUUIDCookie(req, res);

        // ------------------------------- set current user ----------------------------------
        boolean firstLogin = initRequestHolder(req);

        // ------------------------------- 日志统计 ----------------------------------
        log(firstLogin, req);

        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest req, HttpServletResponse res, Object handler, Exception ex) throws Exception {

    }

    @Override
    public void postHandle(HttpServletRequest req, HttpServletResponse res, Object handler, ModelAndView mv) throws Exception {

        if(mv == null) {
            return;
        }
        // Views that only forward or redirect are skipped, so the model is built only for views
        // rendered directly.
        if(StringUtils.startsWith(mv.getViewName(), "forward:") || StringUtils.startsWith(mv.getViewName(), "redirect:")) {
            return;
        }
        ModelMap model = new ModelMap();

        // ------------------------------- 最通用的参数 ----------------------------------

        // for api
        model.put("uid", RequestHolder.getUid());

        // 1级菜单
        Platform platform = portalLocalCache.getPlatform();
        model.put("platform", platform);

        Calendar calendar = Calendar.getInstance();
        model.put("currentTime", calendar.getTime());

        // ------------------------------- 四大Util类 ----------------------------------

        CommonUtil.putStaticModel(model, DateUtil.class);
        CommonUtil.putStaticModel(model, JSONArray.class);
        CommonUtil.putStaticModel(model, JSONObject.class);
        CommonUtil.putStaticModel(model, CommonUtil.class);

        CommonUtil.putStaticModel(model, URLConst.class);

        setRegSuccess(model);

        // Added last, after the static helpers and the registration flag, in the same model that
        // is merged into the view in one call.
        model.put("portal_data_main_version", configService.getMainJsVersion());
        
        mv.addAllObjects(model);
    }

    /**
     * Adds "registerSuccess" only when a uid is present and the current user has a non-empty from
     * field. The from field is set only in initRequestHolder, on a member created in this request
     * that carried the registerSuccess parameter. Any exception is swallowed, leaving the flag
     * unset.
     */
    private void setRegSuccess(ModelMap model) {

        try{
            if(!StringUtils.isEmpty(RequestHolder.getUid()) && !StringUtils.isEmpty(RequestHolder.getUser().getFrom())){
                model.put("registerSuccess", true);
            }
        }catch (Exception e){
            // do nothing
        }
    }


    /**
     * Returns true when a member record is created for the uid, or when an existing member's
     * loginTime is below DateUtil.getToday(). In that second case memberService.login is also
     * called with the configured default fetch limit. A uid is looked up on every request that has
     * one.
     */
    private boolean initRequestHolder(HttpServletRequest req) {

        RequestHolder.init(req);

        String uid = (String) req.getAttribute("__uid__");
        String mobile = (String) req.getAttribute("__mobile__");

        // A uid outside the three accepted mail domains is ignored, so RequestHolder keeps no uid
        // and the user is set to null below.
        if(StringUtils.isNotBlank(uid) && isFreeMailUid(uid)) {
            RequestHolder.setUid(uid);
        }

        // The mobile is stored even when no valid uid is present.
        if(StringUtils.isNotBlank(mobile)) {
            RequestHolder.setMobile(mobile);
        }

        boolean firstLogin = false;
        if(!StringUtils.isEmpty(RequestHolder.getUid())) {
            Member member = memberService.getByUid(RequestHolder.getUid());
            if (member == null) {
                member = new Member();
                member.setName(RequestHolder.getUid());
                member.setUid(RequestHolder.getUid());
                member.setFetchLimit(commonConfig.getDefaultFetchLimit());
                member.setLoginTime(System.currentTimeMillis());
                memberService.saveMember(member);
                // from is set after saveMember, on the object later stored in RequestHolder, where
                // setRegSuccess reads it in postHandle.
                if(req.getParameter("registerSuccess") != null){
                    member.setFrom("registerSuccess");
                }
                firstLogin = true;
            } else if (member.getLoginTime() < DateUtil.getToday()) {
                memberService.login(member.getId(), commonConfig.getDefaultFetchLimit());
                firstLogin = true;
            }
            RequestHolder.setUser(member);
        } else {
            RequestHolder.setUser(null);
        }
        return firstLogin;
    }


    /**
     * endsWith is case-sensitive, so an address with an upper-case domain is rejected.
     */
    private boolean isFreeMailUid(String uid) {

        if(!uid.endsWith("@163.com")
                && !uid.endsWith("@126.com")
                && !uid.endsWith("@yeah.net")) {
            return false;
        }
        return true;
    }

    /**
     * Writes a request line on every call; its uid is null when none was accepted. The login line
     * and antiHandler.login run only when firstLogin is true.
     */
    private void log(boolean firstLogin, HttpServletRequest req) {
        String uuid =  (String) req.getAttribute("__uuid__");
        String requestIP = Utils.getRequestIP(req);
        LogStatUtil.log(
                new String[]{
                        "method", "uri", "uid", "uuid", "ip"
                },
                new String[]{
                        "request", req.getRequestURI(), RequestHolder.getUid() ,uuid, requestIP
                }
        );

        if(firstLogin) {
            LogStatUtil.log(
                    new String[]{
                            "method", "uid", "uuid", "ip"
                    },
                    new String[]{
                            "login", RequestHolder.getUid(), uuid, requestIP
                    }
            );

            antiHandler.login(req);
        }
    }
}
