/*
 * Manages a business's coupons through CouponDao and keeps related data in step: coupon items,
 * chosen-coupon entries, platform statistics, subscription tasks, and the rebuildCouponImgUrl step
 * of couponOurlConfigService. addCoupon is the creation path. It saves the coupon, turns each line
 * of an uploaded text file into a coupon item, then writes the item count back through
 * updateCoupon. Save, update and delete validate their input and throw CouponException when a
 * required step fails. The per-business bulk operations loop over the business's coupons and reuse
 * the single-coupon methods, so each coupon gets the same side effects.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.enums.coupon.CommonTypeUtil;
import com.netease.mail.coupon.meta.enums.coupon.CouponStatus;
import com.netease.mail.coupon.meta.enums.coupon.DeliveryType;
import com.netease.mail.coupon.meta.enums.coupon.ShowType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.CouponItem;
import com.netease.mail.coupon.meta.vo.coupon.CouponParamVO;
import com.netease.mail.coupon.service.config.CouponOurlConfigService;
import com.netease.mail.coupon.service.coupon.ChosenCouponService;
import com.netease.mail.coupon.service.coupon.CouponItemService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.portal.StatsService;
import com.netease.mail.coupon.service.subscribe.SubscribeService;
import com.netease.mail.coupon.utils.common.CommonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Holds no state of its own beyond the injected collaborators, so every method's effect lives in
 * the DAO and those services.
 */
@Service("couponService")
public class CouponServiceImpl implements CouponService {
    @Autowired
    private CouponDao couponDao;

    @Autowired
    private CouponItemService couponItemService;

    @Autowired
    private ChosenCouponService chosenCouponService;

    @Autowired
    private StatsService statsService;

    @Autowired
    private PathConfig pathConfig;
    
    @Autowired
    private SubscribeService subscribeService;
    
    @Autowired
    private CouponOurlConfigService couponOurlConfigService;
    
    private static final Logger log = Logger.getLogger(CouponServiceImpl.class);

    @Override
    public Page<Coupon> findByPage(Coupon condition, PageCondition pagination) {
        // Missing arguments give a null result instead of an exception, so callers must handle a
        // null Page.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }
        // The count runs first. A zero count skips the page query, and the count is also fed into
        // PageConditionMap and the returned Page.
        Long count = couponDao.count(condition);
        List<Coupon> resultList = new ArrayList<>();
        if (count > 0) {
            PageConditionMap<Coupon> conditionMap = new PageConditionMap<>(
                    condition, pagination, count);
            resultList = couponDao.page(conditionMap, "ORDER BY CreateTime DESC");
        }
        // With no matches the Page still carries the requested index and size, with an empty list.
        return new Page<>(pagination.getPageIndex(),
                pagination.getSizePerpage(), count, resultList);
    }
    
    @Override
    public Page<Coupon> findByPage(Coupon condition, PageCondition pagination, String order, String seq) {
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }
        Long count = couponDao.count(condition);
        List<Coupon> resultList = new ArrayList<>();
        if (count > 0) {
            PageConditionMap<Coupon> conditionMap = new PageConditionMap<>(
                    condition, pagination, count);
            // The clause is built from the raw arguments but is only used if isSafeOrder accepts
            // both. For example, order "Name" with seq "asc" gives "ORDER BY Name asc", while
            // order "Name;x" fails the pattern and newest-first is used.
            String orderBy = "ORDER BY " + order + " " + seq;
            if (!isSafeOrder(order, seq)) {
                orderBy = "ORDER BY CreateTime DESC";
            }
            resultList = couponDao.page(conditionMap, orderBy);
        }
        return new Page<>(pagination.getPageIndex(),
                pagination.getSizePerpage(), count, resultList);
    }

    // only a plain column name and ASC/DESC may be placed into the ORDER BY clause
    private static boolean isSafeOrder(String order, String seq) {
        // Letters, digits, underscore and dot are allowed, so a qualified column such as "t.Name"
        // passes.
        if (order == null || !order.matches("[A-Za-z0-9_.]+") || seq == null) {
            return false;
        }
        String trimmedSeq = seq.trim();
        // A blank seq is accepted, which yields "ORDER BY Name " and leaves the direction to the
        // database default.
        return trimmedSeq.isEmpty() || "ASC".equalsIgnoreCase(trimmedSeq)
                || "DESC".equalsIgnoreCase(trimmedSeq);
    }

    @Override
    public Coupon loadCoupon(Long id, Long businessId) {
        // The DAO result is returned only if it belongs to the given business; otherwise the
        // caller gets null, as for an unknown id.
        Coupon coupon = couponDao.getById(id, businessId);
        // The stored businessId is compared as a primitive long, so the businessId argument must
        // not be null.
        if (coupon == null
                || coupon.getBusinessId() != businessId.longValue()) {
            return null;
        }
        return coupon;
    }

    @Override
    @TransactionMethod
    public void deleteCoupon(Long id, Long businessId) {
        // Items are removed before the coupon and the stats refresh comes last. A false result at
        // any step throws, so the later steps do not run.
        if (!couponItemService.deleteCouponItem(id)) {
            throw new CouponException("删除优惠券条目出错！");
        }
        if (!couponDao.deleteById(id, businessId)) {
            throw new CouponException("删除优惠券出错！");
        }
        if (!statsService.updatePlatformStats()) {
            throw new CouponException("更新平台统计出错！");
        }
        // The result of the chosen-coupon cleanup is not checked, unlike the three steps above.
        chosenCouponService.deleteChosenCouponByCouponId(id);
    }

    /**
     * Validates the required fields, fills in the server-side defaults and inserts the coupon.
     * Callers then rely on the coupon's id being available.
     */
    private void saveCoupon(Coupon coupon) {
        if (coupon == null || coupon.getCouponCatId() == null
                || coupon.getBusinessId() == null
                || coupon.getConsumeIntegral() == null
                || coupon.getStatus() == null
                || coupon.getExpirationTime() == null
                || coupon.getFavoriteCount() == null
                || StringUtils.isBlank(coupon.getName())
                || StringUtils.isBlank(coupon.getCouponType())) {
            throw new CouponException("优惠券数据不完整！");
        }
        // New coupons start marked CdnStatus.NOT_CDN, which is the status findNotCdnCoupon
        // searches for.
        coupon.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        coupon.setCreateTime(System.currentTimeMillis());
        coupon.setModifyTime(System.currentTimeMillis());
        coupon.setDailyFetchCount(0);
        // A caller-supplied formatName is kept; otherwise one is derived from the name.
        if (StringUtils.isBlank(coupon.getFormatName()))
            coupon.setFormatName(CommonUtil.formatCouponName(coupon.getName()));

        Integer resultInt = null;
        // Any DAO exception is logged with the coupon and replaced by a generic CouponException.
        try {
            resultInt = couponDao.add(coupon);
        }
        catch (Exception e) {
            log.error("DAO异常：coupon: " + coupon, e);
            throw new CouponException("数据库异常");
        }

        // Exactly one inserted row counts as success. The code after this reads coupon.getId(),
        // and so does addCoupon.
        if (resultInt != null && resultInt == 1) {
            // commonType holds flags tested with CommonTypeUtil.checkSign. A subscription task is
            // queued only for a SUBSCRIBE coupon whose status is NOT_EXPIRED.
            if(coupon.getCommonType() > 0) {
                if(CommonTypeUtil.checkSign(coupon.getCommonType(), CommonType.SUBSCRIBE)) {
                    // 是订阅优惠券，并且优惠券是有效的
                    if(coupon.getStatus() == CouponStatus.NOT_EXPIRED.getSign()) {
                        subscribeService.addTask(coupon.getId(), coupon.getBusinessId());
                    }
                }
            }
            // Here the stats result is ignored, whereas updateCoupon throws when it is false.
            statsService.updatePlatformStats();
            couponOurlConfigService.rebuildCouponImgUrl(coupon);
            return;
        }
        else {
            log.error("保存失败：resultInt: " + resultInt + ",coupon: " + coupon);
            throw new CouponException("新增优惠券数据失败");
        }

    }

    @Override
    @TransactionMethod
    public void updateCoupon(Coupon coupon) {
        // Only id and businessId are required, so the partial Coupon objects built in addCoupon
        // and addChosenCoupon can be passed in.
        if (coupon == null || coupon.getId() == null
                || coupon.getBusinessId() == null) {
            throw new CouponException("缺少必要元素");
        }
        Boolean resultInt=false;
        try {
                // Changing the image path or ourl resets the CDN status, which puts the coupon
                // back into findNotCdnCoupon's results.
                if (coupon.getImagePath() != null) {
                    coupon.setCdnStatus(CdnStatus.NOT_CDN.getSign());
                }
                if (coupon.getOurl() != null) {
                    coupon.setCdnStatus(CdnStatus.NOT_CDN.getSign());
                }
                if (StringUtils.isBlank(coupon.getFormatName()))
                    coupon.setFormatName(CommonUtil.formatCouponName(coupon
                            .getName()));

                // merge the new param values into the stored ones
                if (coupon.getCouponParamVO() != null) {
                    // The incoming params are merged into the stored ones through
                    // rebuildCouponParamVO. If the stored coupon has none, the incoming object is
                    // saved unchanged.
                    Coupon oldCoupon = loadCoupon(coupon.getId(),
                            coupon.getBusinessId());
                    CouponParamVO couponParamVO = oldCoupon.getCouponParamVO();
                    if (couponParamVO != null) {
                        couponParamVO.rebuildCouponParamVO(coupon
                                .getCouponParamVO());
                        coupon.setCouponParamVO(couponParamVO);
                    }

                }
                resultInt = couponDao.update(coupon);
        }
        catch (Exception e) {
            log.error("DAO异常：coupon: " + coupon, e);
            throw new CouponException("数据库异常");
        }

        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",coupon: " + coupon);
            throw new CouponException("保存优惠券数据失败");
        }

        // Unlike saveCoupon, a failed stats refresh aborts the update.
        if (!statsService.updatePlatformStats()) {
            throw new CouponException("更新平台统计出错！");
        }
        couponOurlConfigService.rebuildCouponImgUrl(coupon);
        // The coupon is reloaded so the subscription check sees stored values rather than the
        // partial input. For example, addCoupon's update object carries only id, businessId and
        // totalAmount.
        coupon = this.loadCoupon(coupon.getId(), coupon.getBusinessId());
        
        if(coupon.getCommonType() > 0) {
            if(CommonTypeUtil.checkSign(coupon.getCommonType(), CommonType.SUBSCRIBE)) {
                // 是订阅优惠券，并且优惠券是有效的
                if(coupon.getStatus().equals(CouponStatus.NOT_EXPIRED.getSign())) {
                    subscribeService.addTask(coupon.getId(),coupon.getBusinessId());
                }
            }
        }
    }

    @Override
    public String getAbsolutePath(String dbPath) {
        // The stored path is appended directly to the configured base path, with no separator
        // handling.
        return pathConfig.getCouponFilePath() + dbPath;
    }

    @Override
    @TransactionMethod
    public void addCoupon(Coupon coupon, MultipartFile multipartFile)
            throws IOException {
        // The coupon is saved first so that its id exists before any item references it.
        saveCoupon(coupon);
        InputStream inputStream = multipartFile.getInputStream();
        InputStreamReader isr;
        // The upload is read as UTF-8 text with one item per non-blank line.
        isr = new InputStreamReader(inputStream, "UTF-8");
        BufferedReader br = new BufferedReader(isr);
        String line;

        // count ends up equal to the number of items saved, because blank lines are skipped before
        // it is incremented.
        int count = 0;
        while ((line = br.readLine()) != null) {
            if (StringUtils.isBlank(line)) {
                continue;
            }
            CouponItem couponItem = new CouponItem();
            count++;
            // A "CODE;PWD" line gives a trimmed code and password. For example, " A1 ; p9 " yields
            // code "A1" and password "p9"; anything after a second semicolon is dropped.
            if (line.contains(";")) {
                String[] lineArr = line.split(";");
                String couponCode = StringUtils.trim(lineArr[0]);
                String couponPwd = StringUtils.trim(lineArr[1]);
                couponItem.setBusinessId(coupon.getBusinessId());
                couponItem.setCouponCode(couponCode);
                couponItem.setCouponPwd(couponPwd);
                couponItem.setCouponId(coupon.getId());
                couponItem.setHasUsed(0);
            }
            else {
                // A line without a semicolon becomes the code alone, with an empty password.
                String couponCode = StringUtils.trim(line);
                couponItem.setBusinessId(coupon.getBusinessId());
                couponItem.setCouponCode(couponCode);
                couponItem.setCouponPwd("");
                couponItem.setCouponId(coupon.getId());
                couponItem.setHasUsed(0);
            }
            // The item is encrypted according to the coupon's commonType before it is saved.
            couponItem.encrypt(coupon.getCommonType());
            couponItemService.saveCouponItem(couponItem);
        }
        // A fresh Coupon holding only the keys and the count is passed to updateCoupon. The full
        // coupon is not passed, so its other fields do not go into the update.
        Coupon newCoupon = new Coupon();
        newCoupon.setId(coupon.getId());
        newCoupon.setBusinessId(coupon.getBusinessId());
        newCoupon.setTotalAmount(count);
        updateCoupon(newCoupon);
        // The total is also set on the caller's object so that it reflects the stored count.
        coupon.setTotalAmount(count);
    }

    @Override
    @TransactionMethod
    public void addChosenCoupon(ChosenCoupon chosenCoupon) {
        // At most one chosen entry per coupon is touched. If any exist, the first one's id is
        // reused and it is updated; otherwise a new entry is saved.
        List<ChosenCoupon> chosenCouponList = chosenCouponService
                .findChosenCouponByCouponId(chosenCoupon.getCouponId());
        if (CollectionUtils.isNotEmpty(chosenCouponList)) {
            chosenCoupon.setId(chosenCouponList.get(0).getId());
            chosenCouponService.updateChosenCoupon(chosenCoupon);
        }
        else {
            chosenCouponService.saveChosenCoupon(chosenCoupon);
        }

        // The coupon is then marked ShowType.CHOSEN through updateCoupon, which also refreshes the
        // platform stats.
        Coupon coupon = new Coupon();
        coupon.setId(chosenCoupon.getCouponId());
        coupon.setBusinessId(chosenCoupon.getBusinessId());
        coupon.setShowType(ShowType.CHOSEN.getSign());
        this.updateCoupon(coupon);
    }

    @Override
    @TransactionMethod
    public void deleteCouponByBusinessId(Long businessId) {
        Coupon coupon = new Coupon();
        coupon.setBusinessId(businessId);
        // An example object with only businessId set finds all of the business's coupons. Each is
        // removed through deleteCoupon, so items, stats and chosen entries are handled per coupon.
        List<Coupon> couponList = couponDao.find(coupon);
        for (Coupon co : couponList)
            this.deleteCoupon(co.getId(), businessId);
    }

    @Override
    @TransactionMethod
    public void updateToInValidStatus(Long businessId) {
        Coupon coupon = new Coupon();
        coupon.setBusinessId(businessId);
        List<Coupon> couponList = couponDao.find(coupon);
        for (Coupon co : couponList) {
            // The status is set on the fully loaded coupons, so updateCoupon receives all of their
            // fields along with the new status.
            co.setStatus(CouponStatus.NOT_VALID.getSign());
            this.updateCoupon(co);
        }
    }

    @Override
    public List<Coupon> findByBusinessId(long businessId) {
        return couponDao.findByBusinessId(businessId);
    }

    @Override
    public List<Coupon> findDeliveryCoupon() {
        Coupon coupon = new Coupon();
        // This filter uses the enum's name(), while the other filters in this class use getSign().
        coupon.setDeliveryType(DeliveryType.SECTION.name());
        return couponDao.find(coupon);
    }

    @Override
    public List<Coupon> findNotCdnCoupon() {
        Coupon coupon = new Coupon();
        coupon.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        return couponDao.find(coupon);
    }

    @Override
    public List<Coupon> findAll() {
        return couponDao.getAll();
    }

    @Override
    public Long getPlatformCouponCount() {
        return couponDao.getPlatformCouponCount();
    }

    @Override
    public Long loadCouponFetchCount() {
        return couponDao.loadCouponFetchCount();
    }

    @Override
    public Long loadCouponFetchMoney() {
        return couponDao.loadCouponFetchMoney();
    }

    @Override
    public Long getPlatformSaveMoney() {
        return couponDao.getPlatformSaveMoney();
    }

    @Override
    public Long loadAvailableCount(Long busniessId) {
        Coupon coupon=new Coupon();
        // Counts this business's coupons whose status is NOT_EXPIRED.
        coupon.setStatus(CouponStatus.NOT_EXPIRED.getSign());
        coupon.setBusinessId(busniessId);
        return couponDao.count(coupon);
    }
    
    @Override
    public Coupon loadFirstAvailableCoupon(Long busniessId) {
        Coupon coupon=new Coupon();
        coupon.setStatus(CouponStatus.NOT_EXPIRED.getSign());
        coupon.setBusinessId(busniessId);
        // "First" is whatever order couponDao.find returns, and the result is null when the
        // business has no valid coupon.
        List<Coupon> couponList=couponDao.find(coupon);
        if(CollectionUtils.isNotEmpty(couponList)) {
            return couponList.get(0);
        }else {
            return null;
        }
    }
}
