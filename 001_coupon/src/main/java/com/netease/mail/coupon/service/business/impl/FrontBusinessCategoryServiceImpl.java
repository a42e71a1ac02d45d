/*
 * Manages front-end business categories as a tree in which each row points to its parent through
 * pid, and siblings are ordered by their Sequence column. Writes check their input, stamp
 * timestamps on insert, and turn DAO failures or unexpected row results into BusinessException
 * after logging the entity. Reads go to the DAO either directly or through a probe object that
 * carries only the fields to match. findNodeByCateId combines loadFrontBusinessCategory and
 * findByPid to climb from one category through its ancestors, collecting the siblings at each
 * level.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.business.FrontBusinessCategoryDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.po.business.FrontBusinessCategory;
import com.netease.mail.coupon.meta.vo.common.CategoryNode;
import com.netease.mail.coupon.service.business.FrontBusinessCategoryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("frontFrontBusinessCategoryService")
public class FrontBusinessCategoryServiceImpl implements FrontBusinessCategoryService {

    @Autowired
    private FrontBusinessCategoryDao frontFrontBusinessCategoryDao;


    private static final Logger log = Logger.getLogger(FrontBusinessCategoryServiceImpl.class);


    /**
     * Counts matching rows first and asks the DAO for a page only when that count is positive, so
     * an empty result costs a single query; rows come back sorted by Sequence ascending.
     */
    @Override
    public Page<FrontBusinessCategory> findByPage(FrontBusinessCategory condition, PageCondition pagination) {
        if (condition != null && pagination != null) {
            Long count = frontFrontBusinessCategoryDao.count(condition);
            List<FrontBusinessCategory> resultList = new ArrayList<FrontBusinessCategory>();
            // With a count of zero, the empty list built above is returned, giving a Page with
            // zero total and no rows rather than null.
            if (count > 0) {
                PageConditionMap<FrontBusinessCategory> conditionMap =
                        new PageConditionMap<FrontBusinessCategory>(condition, pagination, count);
                resultList = frontFrontBusinessCategoryDao.page(conditionMap, "ORDER BY Sequence ASC");
            }
            return new Page<FrontBusinessCategory>(pagination.getPageIndex(), pagination.getSizePerpage(), count, resultList);
        }
        // A null condition or a null pagination is logged and answered with null, so callers must
        // check for it.
        log.error("condition or paginationis null");
        return null;
    }

    @Override
    public FrontBusinessCategory loadFrontBusinessCategory(Long id) {
        return frontFrontBusinessCategoryDao.getById(id);
    }

    @Override
    public Boolean deleteFrontBusinessCategory(Long id) {
        return frontFrontBusinessCategoryDao.deleteById(id);
    }

    /**
     * Requires a parent id and a non-blank name; pid is only checked for presence, not for whether
     * that parent exists.
     */
    @Override
    public void saveFrontBusinessCategory(FrontBusinessCategory frontFrontBusinessCategory) {
        if (frontFrontBusinessCategory == null || frontFrontBusinessCategory.getPid() == null || StringUtils.isBlank(frontFrontBusinessCategory.getName())) {
            throw new BusinessException("前端分类数据不完整！");
        }

        // Create and modify times come from two separate clock reads, so they can differ by a
        // millisecond.
        frontFrontBusinessCategory.setCreateTime(System.currentTimeMillis());
        frontFrontBusinessCategory.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try {
            resultInt = frontFrontBusinessCategoryDao.add(frontFrontBusinessCategory);
        } catch (Exception e) {
            log.error("DAO异常：frontFrontBusinessCategory: " + frontFrontBusinessCategory, e);
            throw new BusinessException("数据库异常");
        }

        // Exactly one inserted row counts as success; a null, zero or larger count is logged with
        // the entity and thrown.
        if (resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",frontFrontBusinessCategory: " + frontFrontBusinessCategory);
            throw new BusinessException("新增前端分类数据失败");
        }
    }

    @Override
    public void updateFrontBusinessCategory(FrontBusinessCategory frontFrontBusinessCategory) {
        if (frontFrontBusinessCategory == null || frontFrontBusinessCategory.getId() == null) {
            throw new BusinessException("缺少必要元素");
        }
        Boolean resultInt = false;
        try {
            resultInt = frontFrontBusinessCategoryDao.update(frontFrontBusinessCategory);
        } catch (Exception e) {
            log.error("DAO异常：frontFrontBusinessCategory: " + frontFrontBusinessCategory, e);
            throw new BusinessException("数据库异常");
        }
        // DAO exceptions were already converted above, so a false here means the DAO ran but
        // reported no update.
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",frontFrontBusinessCategory: " + frontFrontBusinessCategory);
            throw new BusinessException("保存前端分类数据失败");
        }
    }

    /**
     * Uses a probe holding only pid as the condition, so the result is that parent's children in
     * Sequence order; a null pid yields null, not an empty list.
     */
    @Override
    public List<FrontBusinessCategory> findByPid(Long pid) {
        if (pid == null) {
            log.error("pid is null");
            return null;
        }
        FrontBusinessCategory frontFrontBusinessCategory = new FrontBusinessCategory();
        frontFrontBusinessCategory.setPid(pid);
        try {
            return frontFrontBusinessCategoryDao.find(frontFrontBusinessCategory, "ORDER BY Sequence ASC");
        } catch (Exception e) {
            log.error("DAO异常：frontFrontBusinessCategory: " + frontFrontBusinessCategory, e);
        }
        // This line is reached only when the DAO threw, because a normal return leaves from inside
        // the try; the cause is logged but not chained into the exception.
        throw new BusinessException("数据库异常");
    }

    @Override
    public List<FrontBusinessCategory> findAll() {
        try {
            return frontFrontBusinessCategoryDao.find(new FrontBusinessCategory(), "ORDER BY Sequence ASC");
        } catch (Exception e) {
            log.error("DAO异常", e);
        }
        throw new BusinessException("数据库异常");
    }

    /**
     * Walks upward from the given category. Each pass loads the current id, records a node whose
     * children are all categories sharing its parent (itself included), then moves to the parent.
     * Example: 3 has pid 2, 2 has pid 1, 1 has pid 0, and no row has id 0. The passes record the
     * siblings of 3, of 2 and of 1, then the fourth load returns null and ends the loop; reversing
     * gives levels 1, 2, 3.
     */
    @Override
    public List<CategoryNode<FrontBusinessCategory>> findNodeByCateId(Long id) {
        List<CategoryNode<FrontBusinessCategory>> categoryNodeList = new ArrayList<CategoryNode<FrontBusinessCategory>>();
        List<FrontBusinessCategory> categoryList = null;
        while (categoryList == null || categoryList.size() > 0) {
            categoryList = new ArrayList<FrontBusinessCategory>();
            FrontBusinessCategory category = loadFrontBusinessCategory(id);
            // An unknown id ends the walk; when the starting id is unknown, the result is an empty
            // list.
            if (category == null) break;
            CategoryNode<FrontBusinessCategory> categoryNode = new CategoryNode<FrontBusinessCategory>(category);
            id = category.getPid();
            categoryList = findByPid(category.getPid());
            categoryNode.setChildren(categoryList);
            categoryNodeList.add(categoryNode);
        }
        // Nodes were gathered leaf first, so reversing puts the topmost ancestor at index zero.
        Collections.reverse(categoryNodeList);
        return categoryNodeList;
    }
}
