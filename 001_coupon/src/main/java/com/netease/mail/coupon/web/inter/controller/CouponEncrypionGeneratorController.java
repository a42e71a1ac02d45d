/*
 * Turns a type index and a user id into an encrypted coupon link. The index selects a coupon id
 * and business id pair from a list parsed out of the ENC_GEN_COUPON config entry. That list and
 * its load time are held on the controller instance and are reloaded on the first request after
 * the ten-minute interval passes.
 */
package com.netease.mail.coupon.web.inter.controller;

import com.netease.backend.db.common.utils.Pair;
import com.netease.mail.coupon.dao.sys.ConfigDao;
import com.netease.mail.coupon.meta.enums.sys.ConfigKey;
import com.netease.mail.coupon.meta.po.sys.Config;
import com.netease.mail.coupon.meta.vo.common.ApiResult;
import com.netease.mail.coupon.service.coupon.CouponSecurityService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("couponEnc")
public class CouponEncrypionGeneratorController {
    /**
     * Reload interval in milliseconds: 600000 is ten minutes.
     */
    private static final long updateInterval = 600000;
    private static final MessageFormat urlFormat = new MessageFormat(
            "http://quan.example/business/{0}.do?enc={1}&from=hd");
    private static final Logger logger = Logger.getLogger(CouponEncrypionGeneratorController.class);

    @Autowired
    private ConfigDao configDao;

    @Autowired
    private CouponSecurityService couponSecurityService;

    private List<Pair<Long, Long>> idData;
    private long lastUpdateTime;

    @RequestMapping(value = "get.do")
    @ResponseBody
    public ApiResult<String> getEncryptionString(@RequestParam("type") int type,
            @RequestParam("uid") String uid) {
        // The list is loaded on first use, so it is not null once past this point.
        if (idData == null || ((lastUpdateTime + updateInterval) < System.currentTimeMillis())) {
            reloadIdData();
        }
        // type is a zero-based position in the list. When the config entry is absent the list is
        // empty and every type fails.
        if ((type < 0) || (type >= idData.size()) || StringUtils.isEmpty(uid)) {
            return new ApiResult<String>(ApiResult.FAIL, "param error");
        }

        Pair<Long, Long> id = idData.get(type);
        String enc = couponSecurityService.encodeByUid(id.getFirst(), id.getSecond(), uid);
        // The business id fills the page segment of the URL template and the encoded string fills
        // enc.
        return new ApiResult<String>(ApiResult.SUCCESS, urlFormat.format(new Object[] { String.valueOf(id.getSecond()),
                enc }));
    }

    private void reloadIdData() {
        List<Pair<Long, Long>> idData = new ArrayList<Pair<Long, Long>>();
        Config config = configDao.getByKey(ConfigKey.ENC_GEN_COUPON.name());
        if (config == null) {
            this.idData = idData;
            lastUpdateTime = System.currentTimeMillis();
            logger.info("idData reloaded, NO_DATA");
            return;
        }

        String data = config.getParam();
        // The config value holds semicolon-separated couponId,businessId pairs; for example
        // 11,22;33,44 gives type 0 as (11,22) and type 1 as (33,44). A malformed entry throws
        // before the fields are assigned, so the previous list and timestamp stay in effect.
        for (String idstr : data.split(";")) {
            String[] parts = idstr.split(",");
            long couponId = Long.parseLong(parts[0]);
            long businessId = Long.parseLong(parts[1]);
            idData.add(new Pair<Long, Long>(couponId, businessId));
        }

        this.idData = idData;
        lastUpdateTime = System.currentTimeMillis();
        logger.info("idData reloaded, data: " + data);
    }

}
