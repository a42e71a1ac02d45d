/*
 * Stores and reads seller-business records through SellerBusinessDao. Writes are checked and
 * reported as SellerBusinessException: save needs a business id and a non-blank uid, stamps both
 * timestamps and expects exactly one added row, while update needs an id and expects the DAO to
 * return true. The paged search counts matches first and queries a page, newest first, only when
 * the count is above zero.
 */
package com.netease.mail.coupon.service.seller.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.seller.SellerBusinessDao;
import com.netease.mail.coupon.exception.service.SellerBusinessException;
import com.netease.mail.coupon.meta.po.seller.SellerBusiness;
import com.netease.mail.coupon.service.seller.SellerBusinessService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sellerBusinessService")
public class SellerBusinessServiceImpl implements SellerBusinessService {

    private static final Logger log = Logger.getLogger(SellerBusinessServiceImpl.class);


    @Autowired
    private SellerBusinessDao sellerBusinessDao;


    @Override
    public void saveSellerBusiness(SellerBusiness sellerBusiness) {
        // A record without a business id or with a blank uid is refused before any DAO call.
        if (sellerBusiness == null || sellerBusiness.getBusinessId() == null || StringUtils.isBlank(sellerBusiness.getUid())) {
            throw new SellerBusinessException("商家数据不完整！");
        }
        // Both timestamps are set here; a caller's values are overwritten. The two calls may
        // differ by a millisecond.
        sellerBusiness.setCreateTime(System.currentTimeMillis());
        sellerBusiness.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        // Any DAO exception is logged with the record and replaced by a SellerBusinessException
        // carrying a generic message.
        try {
            resultInt = sellerBusinessDao.add(sellerBusiness);
        } catch (Exception e) {
            log.error("DAO异常：sellerBusiness: " + sellerBusiness, e);
            throw new SellerBusinessException("数据库异常");
        }
        // The DAO result must be exactly 1; a null or any other value falls through to the failure
        // below.
        if (resultInt != null && resultInt.intValue() == 1) {
            return;
        }
        log.error("保存失败：resultInt: " + resultInt + ",sellerBusiness: " + sellerBusiness);
        throw new SellerBusinessException("新增商家数据失败");
    }

    @Override
    public void updateSellerBusiness(SellerBusiness sellerBusiness) {
        // Only the id is required here, and no timestamp is set, unlike in save.
        if (sellerBusiness == null || sellerBusiness.getId() == null) {
            throw new SellerBusinessException("缺少必要元素");
        }

        Boolean resultInt = false;
        try {
            resultInt = sellerBusinessDao.update(sellerBusiness);
        } catch (Exception e) {
            log.error("DAO异常：sellerBusiness: " + sellerBusiness, e);
            throw new SellerBusinessException("数据库异常");
        }

        // A false result from the DAO is treated as a failed save and reported as an exception.
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",sellerBusiness: " + sellerBusiness);
            throw new SellerBusinessException("保存商家数据失败");
        }
    }

    @Override
    public SellerBusiness loadByUid(String uid) {

        // Queries by example with only uid set. If several records share the uid, the first one
        // the DAO returns wins; if none match, null is returned.
        SellerBusiness sellerBusiness = new SellerBusiness();
        sellerBusiness.setUid(uid);
        List<SellerBusiness> sellerBusinessList = sellerBusinessDao.find(sellerBusiness);

        if (CollectionUtils.isNotEmpty(sellerBusinessList)) {
            return sellerBusinessList.get(0);
        }

        return null;
    }

    @Override
    public SellerBusiness loadSellerBusiness(Long id) {
        // Passes straight through to the DAO, so DAO exceptions are not wrapped.
        return sellerBusinessDao.getById(id);
    }


    @Override
    public void deleteSellerBusiness(Long id) {
        // Also a direct pass-through with no checks.
        sellerBusinessDao.deleteById(id);
    }

    /**
     * 分页查询逻辑实现
     *
     */
    @Override
    public Page<SellerBusiness> findByPage(SellerBusiness condition, PageCondition pagination) {
        // Missing arguments give a null result rather than an exception, so callers must handle
        // null.
        if (condition == null || pagination == null) {
            log.error("condition or paginationis null");
            return null;
        }
        // Counting first lets an empty result skip the page query: a count of 0 returns an empty
        // list with total 0.
        Long count = sellerBusinessDao.count(condition);
        List<SellerBusiness> resultList = new ArrayList();
        if (count > 0) {
            // The condition, pagination and total count are combined into one map for the DAO's
            // page query.
            PageConditionMap<SellerBusiness> conditionMap = new PageConditionMap(condition, pagination, count);
            resultList = sellerBusinessDao.page(conditionMap, "ORDER BY CreateTime DESC");
        }
        // Page index and size are echoed from the request, together with the full match count.
        return new Page(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
    }
}
