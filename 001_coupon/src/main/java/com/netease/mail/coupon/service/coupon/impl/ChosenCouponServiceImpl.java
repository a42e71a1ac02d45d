/*
 * Implements chosen-coupon storage on ChosenCouponDao and reads CouponDao and BusinessDao only to
 * build view objects for the queryType-based page. Save and update check the required ids and wrap
 * any DAO exception as CouponException. They also treat an insert count other than one, or a false
 * update result, as failure. Newly saved rows and rows given an image path get the not-CDN status,
 * which is the status findNotCdnChosenCoupon queries, so those rows are returned there.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.dao.coupon.ChosenCouponDao;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.enums.coupon.CouponQueryType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.meta.vo.coupon.ChosenCouponVO;
import com.netease.mail.coupon.service.coupon.ChosenCouponService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("chosenCouponService")
public class ChosenCouponServiceImpl implements ChosenCouponService {
    
    @Autowired
    private ChosenCouponDao chosenCouponDao;
    
    @Autowired
    private CouponDao couponDao;
    
    @Autowired
    private BusinessDao businessDao;
    
    private static final Logger log = Logger.getLogger(ChosenCouponServiceImpl.class);

    /**
     * Counts the matching rows first and runs the paged query only when the count is positive. An
     * empty match therefore gives an empty list with total 0 and no second query. Rows come with
     * the highest id first. If either argument is null, the method logs an error and returns null.
     */
    @Override
    public Page<ChosenCoupon> findByPage(ChosenCoupon condition, PageCondition pagination) {
        if(condition == null || pagination == null){
            log.error("condition or pagination"+"is null");
            return null;
        }
        Long count = chosenCouponDao.count(condition);
        List<ChosenCoupon> resultList = new ArrayList<ChosenCoupon>();
        if(count > 0){
            PageConditionMap<ChosenCoupon> conditionMap = new PageConditionMap<ChosenCoupon>(condition, pagination, count);
            resultList = chosenCouponDao.page(conditionMap, "ORDER BY Id DESC");
        }
        // The total is the full match count, not the size of this slice. For example, 45 matches
        // at 10 per page give a total of 45 and at most 10 rows.
        Page<ChosenCoupon> page = new Page<ChosenCoupon>(pagination.getPageIndex(), pagination.getSizePerpage(), count,
                resultList);
        return page;
    }
    
    /**
     * queryType must be non-null because equals is called on it. CURRENT, TO_BE_ONLINE and HISTORY
     * use dedicated DAO queries that do not take condition. Any other value filters by condition,
     * sorted by Sequence and then newest ModifyTime.
     */
    @Override
    public Page<ChosenCouponVO> findByPage(ChosenCoupon condition, String queryType, PageCondition pagination) {
        if (condition == null || pagination == null) {
            log.error("condition or pagination" + "is null");
            return null;
        }
        List<ChosenCoupon> resultList = new ArrayList<ChosenCoupon>();
        if(queryType.equals(CouponQueryType.CURRENT.name())){
            resultList = chosenCouponDao.findByCurrent();
        }else if(queryType.equals(CouponQueryType.TO_BE_ONLINE.name())){
            resultList = chosenCouponDao.findByToBeOnline();
        }else if(queryType.equals(CouponQueryType.HISTORY.name())){
            resultList = chosenCouponDao.findByHistory();
        }else{
            resultList = chosenCouponDao.find(condition, "ORDER BY Sequence ASC,ModifyTime desc");
        }
        
        List<ChosenCouponVO> couponList = new ArrayList<ChosenCouponVO>();
        // Each row costs two more DAO calls, one for the coupon (by coupon id and business id) and
        // one for the business. A list of n rows therefore makes 2n lookups.
        for(ChosenCoupon chosenCoupon:resultList){
            Coupon coupon = couponDao.getById(chosenCoupon.getCouponId(), chosenCoupon.getBusinessId());
            Business business = businessDao.getById(chosenCoupon.getBusinessId());
            couponList.add(new ChosenCouponVO(coupon, chosenCoupon,business));
        }
        // The total is the constant 10000, not the length of couponList. couponList holds every
        // row read above, whatever pageIndex and sizePerpage are.
        return new Page<ChosenCouponVO>(pagination.getPageIndex(), pagination.getSizePerpage(), (long)10000, couponList);
    }
    
    @Override
    public ChosenCoupon loadChosenCoupon(Long id, Long couponId) {
        return chosenCouponDao.getById(id, couponId);
    }

    @Override
    public Boolean deleteChosenCoupon(Long id, Long couponId) {
        return chosenCouponDao.deleteById(id, couponId);
    }
    
    /**
     * Only the coupon id is required; the row id and business id are not checked here.
     */
    @Override
    public void saveChosenCoupon(ChosenCoupon chosenCoupon) {
        if(chosenCoupon == null || chosenCoupon.getCouponId() == null){
            throw new CouponException("精品优惠券数据不完整！");
        }
        // Every new row starts in the not-CDN status. Create and modify times come from two
        // separate clock reads and can differ by a millisecond.
        chosenCoupon.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        chosenCoupon.setCreateTime(System.currentTimeMillis());
        chosenCoupon.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        // Any DAO exception is logged together with the record and rethrown as a generic
        // CouponException; the original cause is kept only in the log.
        try {
            resultInt = chosenCouponDao.add(chosenCoupon);
        } catch (Exception e) {
            log.error("DAO异常：chosenCoupon: " + chosenCoupon, e);
            throw new CouponException("数据库异常");
        }
        // add must report exactly one inserted row; null, 0 or 2 all count as failure.
        if (resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",chosenCoupon: " + chosenCoupon);
            throw new CouponException("新增精品优惠券数据失败");
        }
    }
    
    @Override
    public void updateChosenCoupon(ChosenCoupon chosenCoupon){
        // Unlike save, update requires the row id as well as the coupon id.
        if(chosenCoupon == null || chosenCoupon.getId() == null || chosenCoupon.getCouponId() == null){
            throw new CouponException("缺少必要元素");
        }
        Boolean resultInt = false;
        try {
            // 更换图片的时候 需要上传到cdn上去
            if(chosenCoupon.getImagePath() != null){
                chosenCoupon.setCdnStatus(CdnStatus.NOT_CDN.getSign());
            }
            resultInt = chosenCouponDao.update(chosenCoupon);
        } catch (Exception e) {
            log.error("DAO异常：chosenCoupon: " + chosenCoupon, e);
            throw new CouponException("数据库异常");
        }
        // A false result from update is logged and raised as a CouponException.
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",chosenCoupon: " + chosenCoupon);
            throw new CouponException("保存数据失败");
        }
    }

    @Override
    public List<ChosenCoupon> findChosenCouponByCouponId(Long couponId) {
        // The condition sets only the coupon id and a delete time of 0, so the match is limited to
        // rows whose delete time is that zero value.
        ChosenCoupon condition = new ChosenCoupon();
        condition.setCouponId(couponId);
        condition.setDeleteTime(0L);
        return chosenCouponDao.find(condition);
    }

    @Override
    public void deleteChosenCouponByCouponId(Long couponId) {
        // Deletion by coupon id goes through the DAO's deleteByPolicyId, with the coupon id as its
        // argument.
        this.chosenCouponDao.deleteByPolicyId(couponId);
    }

    @Override
    public List<ChosenCoupon> findNotCdnChosenCoupon() {
        // Returns the rows in the not-CDN status. saveChosenCoupon sets that status on every new
        // row, and updateChosenCoupon sets it whenever an image path is given.
        ChosenCoupon condition = new ChosenCoupon();
        condition.setCdnStatus(CdnStatus.NOT_CDN.getSign());
        return chosenCouponDao.find(condition);
    }

}
