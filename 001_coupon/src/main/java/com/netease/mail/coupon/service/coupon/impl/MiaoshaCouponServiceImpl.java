/*
 * Builds and serves the miaosha coupon list. `findMiaoshaCouponList` filters all coupons through
 * `isMiaoshaCoupon`, ranks admin-marked coupons ahead of automatic ones and keeps one coupon per
 * business. `initMiaoshaCoupon` saves the top entries as `MiaoshaCoupon` rows that share one
 * `lastTime`, zeroes each coupon's integral cost and clears the cached list.
 * `findLastMiaoshaCouponVOList` reads that cache and, on a miss, rebuilds it from the DAO's latest
 * rows after re-checking each coupon.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.dao.coupon.MiaoshaCouponDao;
import com.netease.mail.coupon.exception.service.CouponDeliveryException;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.enums.coupon.CommonTypeUtil;
import com.netease.mail.coupon.meta.enums.coupon.CouponStatus;
import com.netease.mail.coupon.meta.enums.coupon.MiaoshaStatus;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.po.coupon.MiaoshaCoupon;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;
import com.netease.mail.coupon.service.coupon.CouponAdjustService;
import com.netease.mail.coupon.service.coupon.CouponService;
import com.netease.mail.coupon.service.coupon.MiaoshaCouponService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.spy.memcached.MemcachedClient;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("miaoshaCouponService")
public class MiaoshaCouponServiceImpl implements MiaoshaCouponService {

    private static final Logger log = Logger.getLogger(MiaoshaCouponServiceImpl.class);

    @Autowired
    private MiaoshaCouponDao miaoshaCouponDao;
    @Autowired
    private CouponService couponService;
    @Autowired
    protected CouponAdjustService couponAdjustService;
    @Autowired
    private MemcachedClient objectCacheClient;

    /**
     * Cache key shared by the reader, which fills it, and by `initMiaoshaCoupon`, which deletes
     * it.
     */
    private static final String PLATFORM_MIAOSHA_COUPON_LIST = "PLATFORM_MIAOSHA_COUPON_LIST";

    @Override
    public void saveMiaoshaCoupon(MiaoshaCoupon miaoshaCoupon){
        // A coupon id and a `lastTime` are required; `businessId` and `historyIntegral` are not
        // checked here.
        if (miaoshaCoupon == null || miaoshaCoupon.getCouponId() == null || miaoshaCoupon.getLastTime() == null){
            throw new CouponDeliveryException("数据不完整！");
        }
        // The two timestamps come from separate clock reads, so they can differ by a millisecond.
        miaoshaCoupon.setCreateTime(System.currentTimeMillis());
        miaoshaCoupon.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try{
            // Any DAO exception is logged with the record and rethrown as a
            // `CouponDeliveryException` without the original cause.
            resultInt = miaoshaCouponDao.add(miaoshaCoupon);
        }catch (Exception e){
            log.error("DAO异常：miaoshaCoupon: " + miaoshaCoupon, e);
            throw new CouponDeliveryException("数据库异常");
        }
        // Exactly one affected row counts as success; null, zero or more than one row is treated
        // as a failed insert.
        if (resultInt == null || resultInt != 1){
            log.error("保存失败：resultInt: " + resultInt + ",miaoshaCoupon: " + miaoshaCoupon);
            throw new CouponDeliveryException("新增失败");
        }

    }

    @Override
    public List<CouponVO> findLastMiaoshaCouponVOList(){
        @SuppressWarnings("unchecked")
        List<CouponVO> miaoshaCouponVOList = (List<CouponVO>) objectCacheClient.get(PLATFORM_MIAOSHA_COUPON_LIST);
        if (miaoshaCouponVOList == null) {
            List<MiaoshaCoupon> miaoshaCouponList = miaoshaCouponDao.findLastMiaoshaCouponList();
            List<Coupon> couponList = new ArrayList<Coupon>();
            for (MiaoshaCoupon mcoupon : miaoshaCouponList) {
                // Each stored row is resolved back to its live coupon by coupon id and business
                // id.
                Coupon coupon = couponService.loadCoupon(mcoupon.getCouponId(), mcoupon.getBusinessId());

                // 二次验证，是否可被秒杀
                if (!isMiaoshaCoupon(coupon)) {
                    continue;
                }
                couponList.add(coupon);
            }
            // Only coupons still eligible at rebuild time are converted, so the cached list can be
            // shorter than the DAO result.
            miaoshaCouponVOList = couponAdjustService.findCouponVOWithAdjust(couponList);
            objectCacheClient.set(PLATFORM_MIAOSHA_COUPON_LIST, miaoshaCouponVOList);
        }

        return miaoshaCouponVOList;
    }

    @Override
    @TransactionMethod
    public void initMiaoshaCoupon(int limit) {
        // The order of this list, admin coupons first and one per business, decides which coupons
        // fall inside `limit`.
        List<Coupon> adminMiaoshaCouponList = findMiaoshaCouponList();

        // Taken once before the loop, so every record saved in one run carries the same
        // `lastTime`.
        long lastTime = System.currentTimeMillis();
        int len = adminMiaoshaCouponList.size();
        for (int i = 0; i < len; i++) {
            Coupon ccoupon = adminMiaoshaCouponList.get(i);
            // A `limit` of 0 means no cap; with `limit` 3 and 5 candidates, only indices 0 to 2
            // are saved.
            if (limit != 0 &&  i >= limit) {
                break;
            }
            MiaoshaCoupon miaoshaCoupon = new MiaoshaCoupon();
            miaoshaCoupon.setCouponId(ccoupon.getId());
            miaoshaCoupon.setBusinessId(ccoupon.getBusinessId());
            // The old integral cost is kept on the record before the coupon's own cost is set to 0
            // below.
            miaoshaCoupon.setHistoryIntegral(ccoupon.getConsumeIntegral());
            miaoshaCoupon.setLastTime(lastTime);
            saveMiaoshaCoupon(miaoshaCoupon);

            // 去除积分的
            Coupon newCoupon = new Coupon();
            // The update object carries only the id, the business id and a zero integral cost.
            newCoupon.setId(ccoupon.getId());
            newCoupon.setBusinessId(ccoupon.getBusinessId());
            newCoupon.setConsumeIntegral(0);
            couponService.updateCoupon(newCoupon);
        }
        // Deleting the key forces the next read to rebuild from the rows saved above.
        objectCacheClient.delete(PLATFORM_MIAOSHA_COUPON_LIST);
    }

    /**
     * 是否可被秒杀
     */
    @Override
    public boolean isMiaoshaCoupon(Coupon coupon) {
        // Status is compared by its sign value, and only `NOT_EXPIRED` coupons pass.
        if (!coupon.getStatus().equals(CouponStatus.NOT_EXPIRED.getSign())) {
            return false;
        }
        if (coupon.isHuodong()) {
            return false;
        }
        if (coupon.isSelected()) {
            return false;
        }
        // A zero `commonType` skips the sign check; a non-zero one carrying the `SHIWU` sign is
        // rejected.
        if (coupon.getCommonType() != 0 && CommonTypeUtil.checkSign(coupon.getCommonType(), CommonType.SHIWU)) {
            return false;
        }
        if (coupon.isExpired() || coupon.isUtilExpired()) {
            return false;
        }
        // An expiration time of -1 excludes the coupon.
        if (-1 == coupon.getExpirationTime().longValue()) {
            return false;
        }
        // With `fetchLimit` -1, stock is `totalAmount` minus `fetchCount`; for example 100 − 100 =
        // 0, which is rejected.
        if (coupon.getFetchLimit().intValue() == -1
                && coupon.getTotalAmount().intValue() - coupon.getFetchCount().intValue() <= 0) {
            return false;
        }
        // Otherwise stock is `fetchLimit` minus `fetchCount`; for example 50 − 49 = 1, which
        // passes.
        if (coupon.getFetchLimit().intValue() != -1
                && coupon.getFetchLimit().intValue() - coupon.getFetchCount().intValue() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * 系统分配一波秒杀券
     */
    @Override
    public List<Coupon> findMiaoshaCouponList() {
        // Every coupon is loaded and filtered in memory.
        List<Coupon> couponList = couponService.findAll();
        List<Coupon> autoMiaoshaCouponList = new ArrayList<Coupon>();
        List<Coupon> adminMiaoshaCouponList = new ArrayList<Coupon>();
        for (Coupon coupon : couponList) {
            // 二次验证，是否可被秒杀
            if (!isMiaoshaCoupon(coupon)) {
                continue;
            }
            // 后台秒杀
            if (coupon.getCouponParamVO() != null && MiaoshaStatus.ONLINE.name().equals(coupon.getCouponParamVO().getMiaoshaStatus())) {
                adminMiaoshaCouponList.add(coupon);
                continue;
            }
            // 系统秒杀
            if ((coupon.getCouponParamVO() != null && MiaoshaStatus.AUTO.name().equals(coupon.getCouponParamVO().getMiaoshaStatus()))
                    || coupon.getCouponParamVO() == null
                    || coupon.getCouponParamVO().getMiaoshaStatus() == null) {
                autoMiaoshaCouponList.add(coupon);
            }
        }

        // Sorts by ascending expiration time, and on a tie by larger `saveMoney` first; with equal
        // expirations, `saveMoney` 30 sorts before 10.
        Collections.sort(adminMiaoshaCouponList, new Comparator<Coupon>() {
            @Override
            public int compare(Coupon o1, Coupon o2) {
                if (o1.getExpirationTime() > o2.getExpirationTime()) {
                    return 1;
                } else if (o1.getExpirationTime().equals(o2.getExpirationTime())) {
                    return o2.getSaveMoney() - o1.getSaveMoney();
                } else {
                    return -1;
                }
            }
        });

        // Same ordering as the admin list, applied separately so automatic coupons never outrank
        // admin ones.
        Collections.sort(autoMiaoshaCouponList, new Comparator<Coupon>() {

            @Override
            public int compare(Coupon o1, Coupon o2) {
                if (o1.getExpirationTime() > o2.getExpirationTime()) {
                    return 1;
                } else if (o1.getExpirationTime().equals(o2.getExpirationTime())) {
                    return o2.getSaveMoney() - o1.getSaveMoney();
                } else {
                    return -1;
                }
            }
        });
        //系统秒杀为辅，后台秒杀为主
        adminMiaoshaCouponList.addAll(autoMiaoshaCouponList);
        // Keeps the first coupon seen per business; because admin coupons come first, an admin
        // coupon beats an automatic one for the same business.
        Map<Long, Coupon> businessMap = new HashMap<Long, Coupon>();
        for (Iterator<Coupon> iterator = adminMiaoshaCouponList.iterator(); iterator.hasNext(); ) {
            Coupon coupon = iterator.next();
            Coupon preCoupon = businessMap.get(coupon.getBusinessId());
            if (preCoupon == null) {
                businessMap.put(coupon.getBusinessId(), coupon);
            } else {
                // Removing through the iterator avoids a `ConcurrentModificationException` while
                // walking the list.
                iterator.remove();
            }
        }
        return adminMiaoshaCouponList;

    }
}
