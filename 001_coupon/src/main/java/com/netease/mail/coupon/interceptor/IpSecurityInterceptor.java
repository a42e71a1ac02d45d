/*
 * Rejects any request whose client IP falls outside a whitelist of address ranges, throwing
 * IpSecurityException from preHandle before the handler runs. setAllowIpList parses the whitelist
 * strings into IPRange objects and drops invalid ones. When a positive reload interval and a
 * config key are both set, preHandle periodically re-reads a comma-separated list from
 * ConfigService and swaps in a new range list. The volatile rangeList is replaced whole, so
 * request threads read either the old list or the new one.
 */
package com.netease.mail.coupon.interceptor;

import com.netease.mail.coupon.meta.po.sys.Config;
import com.netease.mail.coupon.meta.vo.common.IPRange;
import com.netease.mail.coupon.service.sys.ConfigService;
import com.netease.mail.coupon.utils.request.Utils;
import com.netease.mail.coupon.web.inter.exception.IpSecurityException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class IpSecurityInterceptor implements HandlerInterceptor {

    /**
     * enabled ip list
     */
    private List<String> allowIpList;

    /**
     * ip range list
     */
    private volatile List<IPRange> rangeList;

    private long lastReloadTime = 0;
    /**
     * Stored in milliseconds; the default -1 keeps periodic reloading off because preHandle
     * requires a value above zero.
     */
    private long reloadInterval = -1;
    private String configKey = null;

    @Autowired
    private ConfigService configService;

    public void setAllowIpList(List<String> allowIpList) {
        List<IPRange> newRangeList = new ArrayList<IPRange>();
        this.allowIpList = allowIpList;
        if (this.allowIpList != null) {
            for (String allowIp : allowIpList) {
                IPRange range = new IPRange(allowIp);
                if (range.isValid())
                    newRangeList.add(range);
            }
        }
        // Assigned only after the new list is fully built, so concurrent validateIp calls never
        // see a partly filled list.
        rangeList = newRangeList;
    }

    /**
     * 重新自动载入白名单时间间隔
     *
     * @param reloadInterval 时间间隔（分钟）
     */
    public void setReloadInterval(long reloadInterval) {
        // Minutes are converted to milliseconds, e.g. 5 becomes 300000.
        this.reloadInterval = reloadInterval * 60 * 1000;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    @Override
    public void afterCompletion(HttpServletRequest arg0,
                                HttpServletResponse arg1, Object arg2, Exception arg3)
            throws Exception {

    }

    @Override
    public void postHandle(HttpServletRequest arg0, HttpServletResponse arg1,
                           Object arg2, ModelAndView arg3) throws Exception {

    }

    private synchronized void reloadIpList() {
        // Rechecked under the lock, so threads that queued behind a reload return here instead of
        // hitting the config service again.
        if (lastReloadTime + reloadInterval > System.currentTimeMillis()) //already reloaded
            return;

        Config ipConfig = configService.loadByKey(configKey);
        // If the key has no config, the existing whitelist stays, but lastReloadTime still
        // advances, so the next attempt waits a full interval.
        if (ipConfig != null) {
            String[] ips = ipConfig.getParam().split(",");
            List<String> allowList = new ArrayList<String>();
            for (String ip : ips) {
                allowList.add(ip.trim());
            }
            setAllowIpList(allowList);
        }

        lastReloadTime = System.currentTimeMillis();
        System.out.println("IpSecurityInterceptor: ip reloaded " + configKey);
    }

    @Override
    public boolean preHandle(HttpServletRequest request,
                             HttpServletResponse response, Object handler) throws Exception {

        if (reloadInterval > 0 && StringUtils.isNotBlank(configKey)) {
            // This unsynchronized pre-check keeps the lock off the common path; reloadIpList
            // repeats the check.
            if (lastReloadTime + reloadInterval < System.currentTimeMillis()) { // try reload
                reloadIpList();
            }
        }

        String ip = Utils.getRequestIP(request);
        if (!validateIp(ip)) {
            throw new IpSecurityException("security check failed by IPSecurityInterceptor with ip: " + StringUtils.defaultString(ip));
        }

        return true;
    }

    private boolean validateIp(String ip) {
        // A blank IP or a null range list means denial.
        if (StringUtils.isNotBlank(ip) && rangeList != null) {
            for (IPRange range : rangeList) {
                if (range.isInRange(ip)) {
                    return true;
                }
            }
        }
        return false;
    }

}
