/*
 * Portal-side service for Ad records, which carry online and expiration times and a Seq used for
 * ordering, with storage in AdDao. Saves, and updates that carry an image URL, set the CDN status
 * to NOT_CDN, the state findNotCdnAd filters on. Failures during save or update become
 * PortalException after logging. findWithAdjust returns every stored ad except those whose
 * isOnline() is false, and is marked with URIAdjustMethod for handling outside this class.
 */
package com.netease.mail.coupon.service.portal.impl;

import com.netease.mail.coupon.aop.URIAdjustMethod;
import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.portal.AdDao;
import com.netease.mail.coupon.exception.service.PortalException;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.portal.Ad;
import com.netease.mail.coupon.service.portal.AdService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("adService")
public class AdServiceImpl implements AdService {

    private static final Logger log = Logger.getLogger(AdServiceImpl.class);

    @Autowired
    private AdDao adDao;

    @Autowired
    private PathConfig pathConfig;

    /**
     * 获取所有广告
     */
	@Override
	public List<Ad> find() {
		return adDao.find();
	}

    /**
     * 广告分页查询
     */
	@Override
    public Page<Ad> findByPage(Ad condition, PageCondition pagination) {
        // A null condition or pagination yields null instead of an empty Page.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }

        // The page query runs only when the count is positive; otherwise an empty list is paged.
        Long count = adDao.count(condition);
        List<Ad> resultList = new ArrayList<Ad>();
        if (count > 0) {
            PageConditionMap<Ad> conditionMap = new PageConditionMap<Ad>(condition, pagination, count);
            // Ordered by Seq ascending; within one Seq, the most recently modified ad comes first.
            resultList = adDao.page(conditionMap, "ORDER BY Seq, ModifyTime DESC");
        }
        return new Page<Ad>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
    }

    /**
     * 获取所有广告，根据sequence升序
     */
	@Override
    public List<Ad> findAllBySeq() {
        // An empty Ad matches all rows, ordered by ascending Seq.
        return adDao.find(new Ad(), "ORDER BY Seq ASC");
    }

    /**
     * 根据ID查询广告数据
     */
	@Override
    public Ad loadAd(Long id) {
        return adDao.getById(id);
    }

    /**
     * 删除广告数据
     */
	@Override
    public Boolean deleteAd(Long id) {
        return adDao.deleteById(id);
    }

    /**
     * 保存广告数据
     */
	@Override
    public void saveAd(Ad ad) {
        // Image URL and link must be non-blank, and expiration time, online time and seq must all
        // be present.
        if (ad == null
                || StringUtils.isBlank(ad.getImgUrl())
                || StringUtils.isBlank(ad.getLink())
                || ad.getExpirationTime() == null
                || ad.getOnlineTime() == null
                || ad.getSeq() == null) {
            throw new PortalException("广告数据不完整！");
        }

        // New ads always start as NOT_CDN, with both timestamps taken from the clock.
        ad.setCdnStatus(CdnStatus.NOT_CDN.getSign());//设置为不是cdn
        ad.setCreateTime(System.currentTimeMillis());
        ad.setModifyTime(System.currentTimeMillis());

        Integer resultInt = null;
        try {
            resultInt = adDao.add(ad);
        } catch (Exception e) {
            log.error("DAO异常：ad: " + ad, e);
            throw new PortalException("数据库异常");
        }
        // Exactly one inserted row counts as success; null or any other count is logged and
        // thrown.
        if (resultInt != null && resultInt == 1) {
            return;
        } else {
            log.error("保存失败：resultInt: " + resultInt + ",ad: " + ad);
            throw new PortalException("新增广告数据失败");
        }
    }

	@Override
    public void updateAd(Ad ad) {
        // Only the id is required; other fields pass to update as given.
        if (ad == null || ad.getId() == null) {
            throw new PortalException("缺少必要元素");
        }

        Boolean resultInt = false;
        try {
            //ad如果要修改图片则重新设置为不是cdn
            if (ad.getImgUrl() != null) {
                ad.setCdnStatus(CdnStatus.NOT_CDN.getSign());
            }
            resultInt = adDao.update(ad);
        } catch (Exception e) {
            log.error("DAO异常：ad: " + ad, e);
            throw new PortalException("数据库异常");
        }
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",ad: " + ad);
            throw new PortalException("保存广告数据失败");
        }
    }

    /**
     * 获取路径
     */
	@Override
    public String getAbsolutePath(String dbPath) {
        // Same concatenation as the stored path; no separator is inserted.
        return pathConfig.getAdImgPath() + dbPath;
    }

    /**
     * PC站点，查询在线广告数据（URI根据情况调整和所有广告）
     */
	@Override
	@URIAdjustMethod
    public List<Ad> findWithAdjust() {
        List<Ad> ads = adDao.find();

        //删除不在线的广告
        for (Iterator<Ad> it = ads.iterator(); it.hasNext();) {
            Ad ad = it.next();
            if (ad.isOnline() == false) {
                it.remove();
            }
        }

        return ads;
    }

    @Override
    public List<Ad> findNotCdnAd() {
        Ad ad = new Ad();
        // An Ad with only cdnStatus set is used as the query filter.
        ad.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        return adDao.find(ad);
    }

}
