/*
 * Reads and writes key/value configuration rows through ConfigDao, where each row's param holds
 * either a plain string or the text of a JSON array. The generic create, read, update and delete
 * methods check their input and turn DAO exceptions or bad write results into ConfigException. The
 * key-specific helpers look up one row by a ConfigKey name and parse its param with json-lib into
 * a typed list. The list-backed keys change that list and write the whole array back through
 * updateConfig. The tag page promotion methods also keep CommonImage rows of type TAG_PAGE in step
 * with the stored list, using each entry's position as the item id.
 */
package com.netease.mail.coupon.service.sys.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.sys.ConfigDao;
import com.netease.mail.coupon.exception.service.ConfigException;
import com.netease.mail.coupon.meta.enums.sys.CommonImageType;
import com.netease.mail.coupon.meta.enums.sys.ConfigKey;
import com.netease.mail.coupon.meta.po.sys.CommonImage;
import com.netease.mail.coupon.meta.po.sys.Config;
import com.netease.mail.coupon.meta.vo.config.DefaultAnounceVO;
import com.netease.mail.coupon.meta.vo.config.MailTagPromotionVO;
import com.netease.mail.coupon.service.sys.CommonImageService;
import com.netease.mail.coupon.service.sys.ConfigService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 配置服务实现
 */
@Service("configService")
public class ConfigServiceImpl implements ConfigService {

    @Autowired
    private ConfigDao       configDao;

    @Autowired
    private CommonImageService commonImageService;

    private final static Logger log = Logger.getLogger(ConfigServiceImpl.class);

    /**
     * Returns null when either argument is null. Otherwise it counts matching rows first and runs
     * the page query only when the count is positive, so an empty match still yields a Page with
     * count 0 and an empty list. Rows come newest CreateTime first.
     */
    @Override
    public Page<Config> findByPage(Config condition, PageCondition pagination) {
        if (condition != null && pagination != null) {
            Long count = configDao.count(condition);
            List<Config> resultList = new ArrayList<Config>();

            if (count > 0) {
                PageConditionMap<Config> conditionMap = new PageConditionMap<Config>(condition,
                    pagination, count);
                resultList = configDao.page(conditionMap, "ORDER BY CreateTime DESC");
            }

            return new Page<Config>(pagination.getPageIndex(), pagination.getSizePerpage(), count,
                resultList);

        } else {
            log.error("condition or paginationis null");
        }
        return null;
    }

    @Override
    public Long getCount(Config condition) {
        return configDao.count(condition);
    }

    @Override
    public Config loadConfig(Long id) {
        return configDao.getById(id);
    }

    @Override
    public Config loadByKey(String ckey) {
        return configDao.getByKey(ckey);
    }

    @Override
    public Boolean deleteConfig(Long id) {
        return configDao.deleteById(id);
    }

    /**
     * Requires a non-blank ckey and param and stamps create and modify time with the current epoch
     * millis. A DAO exception is logged and rethrown as ConfigException, and so is any insert
     * result other than exactly 1, including null.
     */
    @Override
    public void saveConfig(Config config) {
        if (config == null || StringUtils.isBlank(config.getCkey())
            || StringUtils.isBlank(config.getParam())) {
            throw new ConfigException("配置数据不完整！");
        }
        config.setCreateTime(System.currentTimeMillis());
        config.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try {
            resultInt = configDao.add(config);
        } catch (Exception e) {
            log.error("DAO异常：config: " + config, e);
            throw new ConfigException("数据库异常");
        }
        if (resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",config: " + config);
            throw new ConfigException("新增配置数据失败");
        }
    }

    /**
     * Only the id is checked, so the caller must pass the complete row; modify time is not touched
     * here. A DAO exception or a false result becomes ConfigException.
     */
    @Override
    public void updateConfig(Config config) {
        if (config == null || config.getId() == null) {
            throw new ConfigException("缺少必要元素");
        }

        Boolean resultInt = false;
        try {
            resultInt = configDao.update(config);
        } catch (Exception e) {
            log.error("DAO异常：config: " + config, e);
            throw new ConfigException("数据库异常");
        }
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",config: " + config);
            throw new ConfigException("保存配置数据失败");
        }
    }

    @Override
    public String getShareDesc() {
        // Returns the raw param text, or null when no SHARE_DESC row exists.
        Config config = configDao.getByKey(ConfigKey.SHARE_DESC.name());
        if (config != null) {
            return config.getParam();
        }
        return null;
    }

    @Override
    public List<String> getNeteaseMember() {
        Config config = configDao.getByKey(ConfigKey.NETEASE_MEMBER.name());
        if (config != null) {
            // Parses param as a JSON array of strings. Null means the row is absent, while a row
            // holding "[]" gives an empty list.
            return (ArrayList<String>) JSONArray.toCollection(
                JSONArray.fromObject(config.getParam()), String.class);
        }
        return null;
    }

    @Override
    public List<Long> getNeteaseCoupon() {
        Config config = configDao.getByKey(ConfigKey.NETEASE_COUPON.name());
        if (config != null) {
            return (ArrayList<Long>) JSONArray.toCollection(
                JSONArray.fromObject(config.getParam()), Long.class);
        }
        return null;
    }

    /**
     * False when the row is missing or the list is empty; otherwise a plain contains check on the
     * stored strings.
     */
    @Override
    public Boolean neteaseHasFetch(String corpMail) {
        List<String> memberList = getNeteaseMember();
        if (CollectionUtils.isEmpty(memberList)) {
            return false;
        }
        return memberList.contains(corpMail);
    }

    /**
     * Creates the row with an empty JSON array when it is absent, then appends the value and
     * writes the whole array back. No duplicate check is done here, unlike addNeteaseCoupon, so
     * two calls with the same value store it twice.
     */
    @Override
    public void addNeteaseMember(String corpMail) {
        Config config = configDao.getByKey(ConfigKey.NETEASE_MEMBER.name());
        if (config == null) {
            config = new Config();
            config.setCkey(ConfigKey.NETEASE_MEMBER.name());
            config.setCreateTime(System.currentTimeMillis());
            config.setModifyTime(System.currentTimeMillis());
            config.setParam("[]");
            configDao.add(config);
        }
        List<String> memberList = (List<String>) JSONArray.toCollection(
            JSONArray.fromObject(config.getParam()), String.class);
        memberList.add(corpMail);
        String memberStr = JSONArray.fromObject(memberList).toString();
        config.setParam(memberStr);
        this.updateConfig(config);
    }

    @Override
    public Boolean isNeteaseCoupon(Long couponId) {
        List<Long> couponList = getNeteaseCoupon();
        if (CollectionUtils.isEmpty(couponList)) {
            return false;
        }
        return couponList.contains(couponId);
    }

    /**
     * Uses the same create-if-absent step but writes only when the id is not yet present: adding 5
     * to [5] leaves the row untouched, while adding 7 gives [5,7].
     */
    @Override
    public void addNeteaseCoupon(Long couponId) {
        Config config = configDao.getByKey(ConfigKey.NETEASE_COUPON.name());
        if (config == null) {
            config = new Config();
            config.setCkey(ConfigKey.NETEASE_COUPON.name());
            config.setCreateTime(System.currentTimeMillis());
            config.setModifyTime(System.currentTimeMillis());
            config.setParam("[]");
            configDao.add(config);
        }
        List<Long> couponList = (List<Long>) JSONArray.toCollection(
            JSONArray.fromObject(config.getParam()), Long.class);
        if (!couponList.contains(couponId)) {
            couponList.add(couponId);
            String couponStr = JSONArray.fromObject(couponList).toString();
            config.setParam(couponStr);
            this.updateConfig(config);
        }

    }

    /**
     * Does nothing when the row is absent. Because couponId is a Long, remove(Object) is chosen,
     * so it drops the first equal element rather than an index. The array is written back even
     * when nothing matched.
     */
    @Override
    public void delNeteaseCoupon(Long couponId) {
        Config config = configDao.getByKey(ConfigKey.NETEASE_COUPON.name());
        if (config != null) {
            List<Long> couponList = (List<Long>) JSONArray.toCollection(
                JSONArray.fromObject(config.getParam()), Long.class);
            couponList.remove(couponId);
            String couponStr = JSONArray.fromObject(couponList).toString();
            config.setParam(couponStr);
            this.updateConfig(config);
        }
    }

    /**
     * Converts each element of the JSON array to a Map; returns null when the key has no row.
     */
    @Override
    public List<Map> getWebmailPromoteTags() {
        Config config = configDao.getByKey(ConfigKey.WEB_MAIL_PROMOTE_TAG.name());
        if (config != null) {
            return (ArrayList<Map>) JSONArray.toCollection(JSONArray.fromObject(config.getParam()),
                Map.class);
        }
        return null;
    }

    /**
     * Same parsing as the tag list, for the promote link key.
     */
    @Override
    public List<Map> getWebmailPromoteLinks() {
        Config config = configDao.getByKey(ConfigKey.WEB_MAIL_PROMOTE_LINK.name());
        if (config != null) {
            return (ArrayList<Map>) JSONArray.toCollection(JSONArray.fromObject(config.getParam()),
                Map.class);
        }
        return null;
    }

    /**
     * Same parsing as the tag list, for the bulletin key.
     */
    @Override
    public List<Map> getWebmailPromoteBulletin() {
        Config config = configDao.getByKey(ConfigKey.WEB_MAIL_PROMOTE_BULLETIN.name());
        if (config != null) {
            return (ArrayList<Map>) JSONArray.toCollection(JSONArray.fromObject(config.getParam()),
                Map.class);
        }
        return null;
    }

    /**
     * Returns every stored announcement, including ones outside their time window; null when the
     * row is absent.
     */
    @Override
    public List<DefaultAnounceVO> getAllDefaultAnounceList() {
        Config config = configDao.getByKey(ConfigKey.DEFAULT_ANOUNCE.name());
        if (config != null) {
            return (ArrayList<DefaultAnounceVO>) JSONArray.toCollection(
                JSONArray.fromObject(config.getParam()), DefaultAnounceVO.class);
        }
        return null;
    }

    /**
     * Keeps only announcements whose window contains the current time, inclusive at both ends:
     * with start 100 and end 200, now = 200 keeps it and now = 201 drops it. Survivors are sorted
     * by ascending sequence in place. An absent row yields an empty list, not null.
     */
    @Override
    public List<DefaultAnounceVO> getDefaultAnounceList() {
        List<DefaultAnounceVO> daList = this.getAllDefaultAnounceList();
        if (daList != null) {
            Iterator<DefaultAnounceVO> iterator = daList.iterator();
            while (iterator.hasNext()) {
                DefaultAnounceVO da = iterator.next();
                if (da.getEndTime() < System.currentTimeMillis()
                    || da.getStartTime() > System.currentTimeMillis()) {
                    iterator.remove();
                }
            }
            Collections.sort(daList, new Comparator<DefaultAnounceVO>() {
                @Override
                public int compare(DefaultAnounceVO o1, DefaultAnounceVO o2) {
                    return (int) (o1.getSequence() - o2.getSequence());
                }
            });
            return daList;
        }
        return new ArrayList<DefaultAnounceVO>();
    }

    /**
     * True only when the row exists and param is exactly the string "1"; values such as " 1" or
     * "true" give false.
     */
    @Override
    public Boolean isSpecialCouponMail() {
        Config config = configDao.getByKey(ConfigKey.SPECIAL_COUPON_MALL.name());
        if (config != null && "1".equals(config.getParam())) {
            return true;
        }
        return false;
    }

    /**
     * Parses the stored list, then for each entry loads the TAG_PAGE image whose item id is the
     * entry's position as text and passes it to adjust, so entries reflect the current image rows.
     * Every entry needs a non-null position. Returns null when the row is absent.
     */
    @Override
    public List<MailTagPromotionVO> findMailTagPromotion() {
        Config config = configDao.getByKey(ConfigKey.MAIL_TAG_PAGE.name());
        if (config != null) {
            List<MailTagPromotionVO> mailTagPromotionList = (List<MailTagPromotionVO>) JSONArray
                .toCollection(JSONArray.fromObject(config.getParam()), MailTagPromotionVO.class);
            for(MailTagPromotionVO mailTagPromotion : mailTagPromotionList) {
                CommonImage commonImage = commonImageService.loadByTypeAndItemId(CommonImageType.TAG_PAGE.name(), mailTagPromotion.getPosition().toString());
                mailTagPromotion.adjust(commonImage);
            }
            return mailTagPromotionList;
        }
        return null;
    }

    /**
     * Serialises the whole list into the MAIL_TAG_PAGE row, inserting or updating through
     * configDao directly, so updateConfig's checks and exception wrapping do not apply. Then, for
     * each entry, it deletes the image at that position before saving a new one with cdnStatus 0,
     * keeping at most one image row per position from this path. Images at positions missing from
     * the new list are left in place.
     */
    @Override
    @TransactionMethod
    public void updateMailTagPromotion(List<MailTagPromotionVO> mailTagPromotionList) {
        Config config = configDao.getByKey(ConfigKey.MAIL_TAG_PAGE.name());
        String param = JSONArray.fromObject(mailTagPromotionList).toString();
        if (config == null) {
            config = new Config();
            config.setCkey(ConfigKey.MAIL_TAG_PAGE.name());
            config.setCreateTime(System.currentTimeMillis());
            config.setModifyTime(System.currentTimeMillis());
            config.setParam(param);
            configDao.add(config);
        } else {
            config.setParam(param);
            configDao.update(config);
        }
        for (MailTagPromotionVO mailTagPromotionVO: mailTagPromotionList) {
            //将同位置图片删除，更新新图片
            commonImageService.deleteByTypeAndItemId(CommonImageType.TAG_PAGE.name(), mailTagPromotionVO.getPosition().toString());

            CommonImage commonImage = new CommonImage();
            commonImage.setType(CommonImageType.TAG_PAGE.name());
            commonImage.setItemId(mailTagPromotionVO.getPosition().toString());
            commonImage.setImgUrl(mailTagPromotionVO.getImgUrl());
            commonImage.setCdnStatus(0);
            commonImageService.saveCommonImage(commonImage);
        }

    }

    /**
     * Falls back to "0" rather than null when no version row exists.
     */
    @Override
    public String getMainJsVersion() {
        Config config = configDao.getByKey(ConfigKey.MAIN_JS_VERSION.name());
        if (config != null) {
            return config.getParam();
        }
        return "0";
    }

    /**
     * The new version is the current epoch millis as text, so each call stores a larger value
     * unless two calls fall in the same millisecond. A missing row goes through saveConfig, which
     * stamps the timestamps; an existing row goes through updateConfig.
     */
    @Override
    public void updateMainJsVersion() {
        Config config = configDao.getByKey(ConfigKey.MAIN_JS_VERSION.name());
        String version = String.valueOf(System.currentTimeMillis());
        if (config == null) {
            config = new Config();
            config.setCkey(ConfigKey.MAIN_JS_VERSION.name());
            config.setParam(version);
            this.saveConfig(config);
        } else {
            config.setParam(version);
            this.updateConfig(config);
        }
    }
}
