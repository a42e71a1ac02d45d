/*
 * Scans coupons for three warning cases (most of the coupons fetched, fetching about to close,
 * validity about to end) and mails the warn users of each coupon's business from a FreeMarker
 * template. The three run methods share one flow: a CouponDao query, a warnCouponDao lookup by
 * coupon id plus warn type, a recipient lookup through WarnUserService, then a saved WarnCoupon
 * row and the mails. The saved row is what stops a later run from mailing again for the same
 * coupon and type. The row is written before any mail goes out, so a save failure throws out of
 * the run method and skips the remaining coupons of that run.
 */
package com.netease.mail.coupon.service.sys.impl;

import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.dao.sys.WarnCouponDao;
import com.netease.mail.coupon.exception.service.WarnCouponException;
import com.netease.mail.coupon.meta.enums.sys.SendMailType;
import com.netease.mail.coupon.meta.enums.sys.WarnType;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.sys.WarnCoupon;
import com.netease.mail.coupon.meta.po.sys.WarnUser;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.mail.SendmailService;
import com.netease.mail.coupon.service.sys.WarnCouponService;
import com.netease.mail.coupon.service.sys.WarnUserService;
import com.netease.mail.coupon.utils.common.TimeUtil;
import com.netease.mail.coupon.utils.freemarker.FreemarkerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("warnCouponService")
public class WarnCouponServiceImpl implements WarnCouponService {
    private static final Logger logger = Logger.getLogger(WarnCouponServiceImpl.class);

    /**
     * Holds the sent-warning rows, keyed in practice by coupon id and warn type.
     */
    @Autowired
    private WarnCouponDao warnCouponDao;

    @Autowired
    private WarnUserService warnUserService;

    @Autowired
    private BusinessService businessService;

    @Autowired
    private CouponDao couponDao;

    @Autowired
    private SendmailService sendmailService;

    /**
     * Passed as a string to findCompletelyFetched as the fetched ratio for the 80% check.
     */
    private static final String FETCH_PERSENT = "0.8"; // 领取报警的阙值
    /**
     * 1000l makes the product long: 1000*60*60*24*4 = 345600000 ms, handed as a string to both
     * expiry queries.
     */
    private static final String EXPIRED_TIME = String.valueOf(1000l * 60 * 60 * 24 * 4); //提前预警的时间间隔（4天）

    /**
     * This logger serves the save path; the run methods log mail success through logger.
     */
    private static final Logger log = Logger.getLogger(WarnCouponServiceImpl.class);

    /**
     * Rejects a null record or one lacking warn type or coupon id, then stamps the times and
     * requires the DAO add to report exactly one row.
     */
    @Override
    public void saveWarnCoupon(WarnCoupon warnCoupon) {
        // 数据是否完整
        if (warnCoupon == null || StringUtils.isBlank(warnCoupon.getWarnType())
                || warnCoupon.getCouponId() == null) {
            throw new WarnCouponException("报警数据不完整！");
        }

        // 设置时间
        warnCoupon.setCreateTime(System.currentTimeMillis());
        // Two separate clock reads, so create and modify time may differ by a millisecond.
        warnCoupon.setModifyTime(System.currentTimeMillis());

        // 落地保存
        Integer resultInt = null;
        try {
            resultInt = warnCouponDao.add(warnCoupon);

        } catch (Exception e) {
            log.error("DAO异常：warnCoupon: " + warnCoupon, e);
            // The DAO cause is logged above but not chained into the thrown exception.
            throw new WarnCouponException("数据库异常");
        }
        // The null test comes first so the != 1 comparison never unboxes null.
        if (resultInt == null || resultInt != 1) {

            log.error("保存失败：resultInt: " + resultInt + ",warnCoupon: " + warnCoupon);
            throw new WarnCouponException("新增报警数据失败");
        }
    }

    @Override
    public Boolean deleteWarnCoupon(Long id) {
        return warnCouponDao.deleteById(id);
    }

    @Override
    public void runCompletelyFetched() {
        // 获取领取了80%的优惠券
        List<Coupon> couponList = couponDao.findCompletelyFetched(FETCH_PERSENT);

        for (Coupon coupon : couponList) {
            // 查看警告表里是否已经记录
            WarnCoupon warnCoupon = new WarnCoupon();
            warnCoupon.setCouponId(coupon.getId());
            warnCoupon.setWarnType(WarnType.COMPLETELY_FETCHED.name());
            // A non-empty result means this coupon already got this warning type, so nothing is
            // sent.
            List<WarnCoupon> warnCouponList = warnCouponDao.find(warnCoupon);

            // 判断是否需要发邮件
            if (CollectionUtils.isEmpty(warnCouponList)) {
                //内容
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("coupon", coupon);
                // Exposes TimeUtil's static methods to the template so it can call them on coupon
                // fields.
                params.put("TimeUtil", FreemarkerUtil.getStaticModel(TimeUtil.class));
                //邮件通知
                // 查询通知用户信息
                List<WarnUser> warnUserList = warnUserService.findWarnUserByBusinessId(coupon
                        .getBusinessId());

                // The row is saved only when someone will be mailed; with no users the coupon
                // stays unrecorded and is checked again next run.
                if (!CollectionUtils.isEmpty(warnUserList)) {
                    // 记录日志表
                    saveWarnCoupon(coupon, WarnType.COMPLETELY_FETCHED.name());
                }

                // Loaded after the save; its name goes into the subject and the object into the
                // template params.
                Business business = businessService.loadBusiness(coupon.getBusinessId());
                params.put("business", business);
                for (WarnUser warnUser : warnUserList) {

                    // For business "A" and coupon "B" the subject is "A-B" followed by the fixed
                    // suffix; every user gets the same params.
                    sendmailService.sendMail(warnUser.getCorpmail(),
                            business.getName() + "-" + coupon.getName() + "即将被领完",
                            "warning/completelyFetched.ftl", params, SendMailType.OTHER.name());
                    logger.info("runCompletelyFetched sendMail OK");
                }
            }

        }
    }

    /**
     * Same flow as runCompletelyFetched, but coupons come from findExpiredCoupon with the four-day
     * window and are recorded and mailed under EXPIRED with expiredCoupon.ftl.
     */
    @Override
    public void runExpiredCoupon() {
        // 获取将要过期优惠券

        List<Coupon> couponList = couponDao.findExpiredCoupon(EXPIRED_TIME);

        for (Coupon coupon : couponList) {
            // 查看警告表里是否已经记录
            WarnCoupon warnCoupon = new WarnCoupon();
            warnCoupon.setCouponId(coupon.getId());
            warnCoupon.setWarnType(WarnType.EXPIRED.name());
            // Matching on EXPIRED only, so a coupon already warned under another type can still
            // get this warning.
            List<WarnCoupon> warnCouponList = warnCouponDao.find(warnCoupon);

            // 判断是否需要发邮件
            if (CollectionUtils.isEmpty(warnCouponList)) {
                //内容
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("coupon", coupon);
                params.put("TimeUtil", FreemarkerUtil.getStaticModel(TimeUtil.class));
                //邮件通知
                // 查询通知用户信息
                List<WarnUser> warnUserList = warnUserService.findWarnUserByBusinessId(coupon
                        .getBusinessId());

                if (!CollectionUtils.isEmpty(warnUserList)) {
                    // 记录日志表
                    saveWarnCoupon(coupon, WarnType.EXPIRED.name());
                }
                Business business = businessService.loadBusiness(coupon.getBusinessId());
                params.put("business", business);
                for (WarnUser warnUser : warnUserList) {
                    sendmailService.sendMail(warnUser.getCorpmail(),
                            business.getName() + "-" + coupon.getName() + "领取即将截止",
                            "warning/expiredCoupon.ftl", params, SendMailType.OTHER.name());
                    logger.info("runExpiredCoupon sendMail OK");
                }
            }

        }

    }

    /**
     * Same flow again, with findValidUtilTimeCoupon and the same four-day window, recorded under
     * VALID_UNTIL_TIME and mailed with validUtilTime.ftl.
     */
    @Override
    public void runValidUtilTimeCoupon() {
        // 获取将要过期优惠券
        List<Coupon> couponList = couponDao.findValidUtilTimeCoupon(EXPIRED_TIME);

        for (Coupon coupon : couponList) {
            // 查看警告表里是否已经记录
            WarnCoupon warnCoupon = new WarnCoupon();
            warnCoupon.setCouponId(coupon.getId());
            warnCoupon.setWarnType(WarnType.VALID_UNTIL_TIME.name());
            List<WarnCoupon> warnCouponList = warnCouponDao.find(warnCoupon);

            // 判断是否需要发邮件
            if (CollectionUtils.isEmpty(warnCouponList)) {
                //内容
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("coupon", coupon);
                params.put("TimeUtil", FreemarkerUtil.getStaticModel(TimeUtil.class));
                //邮件通知
                // 查询通知用户信息
                List<WarnUser> warnUserList = warnUserService.findWarnUserByBusinessId(coupon
                        .getBusinessId());

                // Without recipients no row is written, so this coupon reappears in the next run's
                // check.
                if (!CollectionUtils.isEmpty(warnUserList)) {
                    // 记录日志表
                    saveWarnCoupon(coupon, WarnType.VALID_UNTIL_TIME.name());
                }
                Business business = businessService.loadBusiness(coupon.getBusinessId());
                params.put("business", business);
                for (WarnUser warnUser : warnUserList) {
                    sendmailService.sendMail(warnUser.getCorpmail(),
                            business.getName() + "-" + coupon.getName() + "即将过期",
                            "warning/validUtilTime.ftl", params, SendMailType.OTHER.name());
                    logger.info("runValidUtilTimeCoupon sendMail OK");
                }
            }

        }

    }

    /**
     * 根据优惠券记录警告信息
     * 
     * @param coupon
     * @param type
     */
    private void saveWarnCoupon(Coupon coupon, String type) {
        // Builds a record holding only coupon id and type and passes it to the public save, so
        // validation, timestamps and the one-row check apply here too.
        WarnCoupon warnCoupon = new WarnCoupon();
        warnCoupon.setCouponId(coupon.getId());
        warnCoupon.setWarnType(type);
        saveWarnCoupon(warnCoupon);
    }

}
