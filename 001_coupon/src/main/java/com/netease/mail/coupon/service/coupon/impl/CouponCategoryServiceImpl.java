/*
 * Manages coupon categories through CouponCategoryDao: a counted paged query, lookups by parent id
 * or of all rows, and checked save and update. Every list and page is ordered by Sequence,
 * ascending. Save and update wrap DAO exceptions as BusinessException but report a bad insert
 * count or a false update as CouponException. Lookups wrap DAO exceptions as CouponException, so
 * the exception type a caller sees depends on which step failed.
 */
package com.netease.mail.coupon.service.coupon.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.coupon.CouponCategoryDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.po.coupon.CouponCategory;
import com.netease.mail.coupon.service.coupon.CouponCategoryService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("couponCategoryService")
public class CouponCategoryServiceImpl implements CouponCategoryService {
    @Autowired
    private CouponCategoryDao couponCategoryDao;
    
    private static final Logger log = Logger.getLogger(CouponCategoryServiceImpl.class);

    /**
     * Runs count first and the page query only for a positive count. The page's total is the full
     * match count: for example, 23 matches at 10 per page give a total of 23 and up to 10 rows. A
     * null condition or pagination is logged and returns null.
     */
    @Override
    public Page<CouponCategory> findByPage(CouponCategory condition, PageCondition pagination) {
        if(condition == null || pagination == null){
            log.error("condition or pagination"+"is null");
            return null;
        }
        Long count = couponCategoryDao.count(condition);
        List<CouponCategory> resultList = new ArrayList<CouponCategory>();
        if(count > 0){
            PageConditionMap<CouponCategory> conditionMap = new PageConditionMap<CouponCategory>(condition, pagination, count);
            resultList = couponCategoryDao.page(conditionMap, "ORDER BY Sequence ASC");
        }
        Page<CouponCategory> page = new Page<CouponCategory>(pagination.getPageIndex(), pagination.getSizePerpage(), count,
                resultList);
        return page;
    }

    @Override
    public CouponCategory loadCouponCategory(Long id) {
        return couponCategoryDao.getById(id);
    }

    @Override
    public Boolean deleteCouponCategory(Long id) {
        return couponCategoryDao.deleteById(id);
    }
    
    @Override
    public void saveCouponCategory(CouponCategory couponCategory) {
        // A category needs a parent id and a non-blank name, so names that are null, empty or
        // whitespace only are rejected.
        if(couponCategory == null || couponCategory.getPid() == null
                || StringUtils.isBlank(couponCategory.getName())){
            throw new BusinessException("优惠券分类数据不完整！");
        }
        // The two times come from separate clock reads, so they can differ slightly.
        couponCategory.setCreateTime(System.currentTimeMillis());
        couponCategory.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        // DAO exceptions become BusinessException here, while a wrong insert count below becomes
        // CouponException.
        try {
            resultInt = couponCategoryDao.add(couponCategory);
        } catch (Exception e) {
            log.error("DAO异常：couponCategory: " + couponCategory, e);
            throw new BusinessException("数据库异常");
        }
        // Exactly one inserted row is required; null or any other count counts as failure.
        if (resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",couponCategory: " + couponCategory);
            throw new CouponException("新增优惠券分类数据失败");
        }
    }
    
    @Override
    public void updateCouponCategory(CouponCategory couponCategory){
        // Only the id is required on update; pid and name are not checked again, and no modify
        // time is set here.
        if(couponCategory == null || couponCategory.getId() == null){
            throw new BusinessException("缺少必要元素");
        }
        Boolean resultInt = false;
        try {
            resultInt = couponCategoryDao.update(couponCategory);
        } catch (Exception e) {
            log.error("DAO异常：couponCategory: " + couponCategory, e);
            throw new BusinessException("数据库异常");
        }
        // A false update result is logged and raised as CouponException, not the BusinessException
        // used for the DAO errors above.
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",couponCategory: " + couponCategory);
            throw new CouponException("保存优惠券分类数据失败");
        }
    }

    @Override
    public List<CouponCategory> findByPid(Long pid) {
        // A null pid is logged and returns null, not an empty list, so callers must handle a null
        // result.
        if(pid == null){
            log.error("pid is null");
            return null;
        }
        // The condition sets only pid, so the query matches categories under that parent in
        // Sequence order. DAO exceptions here become CouponException rather than
        // BusinessException.
        CouponCategory couponCategory = new CouponCategory();
        couponCategory.setPid(pid);
        try {
            return couponCategoryDao.find(couponCategory, "ORDER BY Sequence ASC");
        } catch (Exception e) {
            log.error("DAO异常：couponCategory: " + couponCategory, e);
            throw new CouponException("数据库异常");
        }
    }

    @Override
    public List<CouponCategory> findAll() {
        // Passes as the condition a newly built CouponCategory on which this code sets no field,
        // sorted by Sequence. DAO exceptions are logged and rethrown as CouponException.
        try {
            return couponCategoryDao.find(new CouponCategory(), "ORDER BY Sequence ASC");
        } catch (Exception e) {
            log.error("DAO异常", e);
            throw new CouponException("数据库异常");
        }
    }

}
