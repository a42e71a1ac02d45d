/*
 * Portal-side service for ad configuration records: it validates input, stamps timestamps and the
 * CDN status, and hands storage to AdConfigDao. Saves, and updates that carry an image URL, set
 * the record's CDN status to NOT_CDN, which is exactly the state findNotCdnAdConfig filters on.
 * DAO exceptions and insert results other than one row are logged and rethrown as PortalException.
 * getAbsolutePath joins the configured ad image directory with a stored path.
 */
package com.netease.mail.coupon.service.portal.impl;

import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.portal.AdConfigDao;
import com.netease.mail.coupon.exception.service.PortalException;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.portal.AdConfig;
import com.netease.mail.coupon.service.portal.AdConfigService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class AdConfigServiceImpl implements AdConfigService {

    private static final Logger log = Logger.getLogger(AdConfigServiceImpl.class);

    @Autowired
    private AdConfigDao adConfigDao;

    @Autowired
    private PathConfig pathConfig;

    /**
     * 广告分页查询
     */
    @Override
    public Page<AdConfig> findByPage(AdConfig condition, PageCondition pagination) {
        // A null condition or pagination yields null rather than an empty Page, so callers must
        // check for null.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }

        // Counting first lets an empty result skip the page query; with count 0 the Page carries
        // an empty list and a total of 0.
        Long count = adConfigDao.count(condition);
        List<AdConfig> resultList = new ArrayList<AdConfig>();
        if (count > 0) {
            PageConditionMap<AdConfig> conditionMap = new PageConditionMap<AdConfig>(condition, pagination, count);
            // Newest records come first, by CreateTime descending.
            resultList = adConfigDao.page(conditionMap, "ORDER BY CreateTime DESC");
        }
        return new Page<AdConfig>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
    }

    /**
     * 根据ID查询广告数据
     */
    @Override
    public AdConfig loadAdConfig(Long id) {
        return adConfigDao.getById(id);
    }

    /**
     * 删除广告数据
     */
    @Override
    public Boolean deleteAdConfig(Long id) {
        return adConfigDao.deleteById(id);
    }

    /**
     * 保存广告数据
     */
    @Override
    public void saveAdConfig(AdConfig adConfig) {
        // Image URL, link and ad type must each be non-blank; commons-lang treats null, empty and
        // whitespace-only as blank.
        if (adConfig == null
                || StringUtils.isBlank(adConfig.getImgUrl())
                || StringUtils.isBlank(adConfig.getLink())
                || StringUtils.isBlank(adConfig.getAdType())) {
            throw new PortalException("数据不完整！");
        }

        // Each new record starts as NOT_CDN, and both timestamps are overwritten from the clock
        // whatever the caller set.
        adConfig.setCdnStatus(CdnStatus.NOT_CDN.getSign());//设置为不是cdn
        adConfig.setCreateTime(System.currentTimeMillis());
        adConfig.setModifyTime(System.currentTimeMillis());

        Integer resultInt = null;
        try {
            // Any DAO exception is logged with the record; the thrown PortalException carries only
            // a message, so the cause survives only in the log.
            resultInt = adConfigDao.add(adConfig);
        } catch (Exception e) {
            log.error("DAO异常：adConfig: " + adConfig, e);
            throw new PortalException("数据库异常");
        }
        // Success needs exactly one inserted row; null or any other count, for example 0, is
        // logged and thrown as a failure.
        if (resultInt != null && resultInt == 1) {
            return;
        } else {
            log.error("保存失败：resultInt: " + resultInt + ",adConfig: " + adConfig);
            throw new PortalException("新增广告数据失败");
        }
    }

    @Override
    public void updateAdConfig(AdConfig adConfig) {
        if (adConfig == null
                || adConfig.getId() == null) {
            throw new PortalException("缺少必要元素");
        }

        // Only the id is checked, so a partly filled object reaches update as it is.
        Boolean resultInt = false;
        try {
            //adConfig如果要修改图片则重新设置为不是cdn
            if (adConfig.getImgUrl() != null) {
                adConfig.setCdnStatus(CdnStatus.NOT_CDN.getSign());
            }
            resultInt = adConfigDao.update(adConfig);
        } catch (Exception e) {
            log.error("DAO异常：adConfig: " + adConfig, e);
            throw new PortalException("数据库异常");
        }
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",adConfig: " + adConfig);
            throw new PortalException("保存广告数据失败");
        }
    }

    /**
     * 获取路径
     */
    @Override
    public String getAbsolutePath(String dbPath) {
        // Plain concatenation adds no separator: a base of "/img/" and "a.png" give "/img/a.png",
        // but a base of "/img" gives "/imga.png".
        return pathConfig.getAdImgPath() + dbPath;
    }

    @Override
    public List<AdConfig> findNotCdnAdConfig() {
        AdConfig adConfig = new AdConfig();
        // A fresh AdConfig with only cdnStatus set acts as the filter for find.
        adConfig.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        return adConfigDao.find(adConfig);
    }

    @Override
    public List<AdConfig> findAdConfigByType(String adType) {
        return adConfigDao.findAdConfigByType(adType);
    }

}
