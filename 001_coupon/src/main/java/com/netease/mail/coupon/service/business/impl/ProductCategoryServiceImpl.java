/*
 * Manages product categories as a tree linked to parents through pid, with siblings ordered by
 * Sequence, using the same validate, stamp and check steps as the front-end category service. DAO
 * failures and unexpected row results are logged with the entity and raised as BusinessException.
 * findNodeByCateId uses loadProductCategory and findByPid to climb from one category to its
 * ancestors, collecting the siblings at each level.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.dao.business.ProductCategoryDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.po.business.ProductCategory;
import com.netease.mail.coupon.meta.vo.common.CategoryNode;
import com.netease.mail.coupon.service.business.ProductCategoryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productCategoryService")
public class ProductCategoryServiceImpl implements ProductCategoryService {

    @Autowired
    private ProductCategoryDao productCategoryDao;
    
    
    private static final Logger log = Logger.getLogger(ProductCategoryServiceImpl.class);


    /**
     * Probes by pid alone and returns that parent's children in Sequence order; a null pid is
     * logged and answered with null rather than an empty list.
     */
    @Override
    public List<ProductCategory> findByPid(Long pid) {
        if (pid == null) {
            log.error("pid is null");
            return null;
        }
        ProductCategory productCategory = new ProductCategory();
        productCategory.setPid(pid);
        try {
            return productCategoryDao.find(productCategory, "ORDER BY Sequence ASC");
        } catch (Exception e) {
            log.error("DAO异常：productCategory: " + productCategory, e);
        }
        // Only a DAO exception reaches this line, because the successful path returns from inside
        // the try.
        throw new BusinessException("数据库异常");
    }

    @Override
    public List<ProductCategory> findAll() {
        try {
            return productCategoryDao.find(new ProductCategory(), "ORDER BY Sequence ASC");
        } catch (Exception e) {
            log.error("DAO异常", e);
        }
        throw new BusinessException("数据库异常");
    }

    /**
     * Returns whatever the DAO gives for the id, with no validation; when it finds nothing, that
     * null is what ends the ancestor walk below.
     */
    @Override
    public ProductCategory loadProductCategory(Long id) {
        return productCategoryDao.getById(id);
    }

    @Override
    public Boolean deleteProductCategory(Long id) {
        return productCategoryDao.deleteById(id);
    }

    /**
     * Needs a parent id and a non-blank name; pid is not checked against existing categories.
     */
    @Override
    public void saveProductCategory(ProductCategory productCategory) {
        if (productCategory == null || productCategory.getPid() == null || StringUtils.isBlank(productCategory.getName())) {
            throw new BusinessException("产品分类数据不完整！");
        }

        productCategory.setCreateTime(System.currentTimeMillis());
        productCategory.setModifyTime(System.currentTimeMillis());
        Integer resultInt = null;
        try {
            resultInt = productCategoryDao.add(productCategory);
        } catch (Exception e) {
            log.error("DAO异常：productCategory: " + productCategory, e);
            throw new BusinessException("数据库异常");
        }

        // Anything but exactly one inserted row, including a null count, is logged and thrown.
        if (resultInt == null || resultInt != 1) {
            log.error("保存失败：resultInt: " + resultInt + ",productCategory: " + productCategory);
            throw new BusinessException("新增产品分类数据失败");
        }
    }

    /**
     * Only the id is required before the entity is handed to the DAO; an exception there and a
     * false result both become BusinessException.
     */
    @Override
    public void updateProductCategory(ProductCategory productCategory) {
        if (productCategory == null || productCategory.getId() == null) {
            throw new BusinessException("缺少必要元素");
        }
        Boolean resultInt = false;
        try {
            resultInt = productCategoryDao.update(productCategory);
        } catch (Exception e) {
            log.error("DAO异常：productCategory: " + productCategory, e);
            throw new BusinessException("数据库异常");
        }
        if (resultInt == Boolean.FALSE) {
            log.error("保存失败：resultInt: " + resultInt + ",productCategory: " + productCategory);
            throw new BusinessException("保存商家分类数据失败");
        }
    }

    /**
     * Each pass loads the current id, stores a node whose children are all categories under the
     * same parent (itself included), then steps to that parent. Example: 7 is under 5, 5 is under
     * 0, and there is no category 0. The passes store the siblings of 7 and of 5, the third load
     * finds nothing, and reversing returns the level of 5 first and then the level of 7.
     */
    @Override
    public List<CategoryNode<ProductCategory>> findNodeByCateId(Long id) {
        List<CategoryNode<ProductCategory>> categoryNodeList = new ArrayList<CategoryNode<ProductCategory>>();
        List<ProductCategory> categoryList = null;
        while (categoryList == null || categoryList.size() > 0) {
            categoryList = new ArrayList<ProductCategory>();
            ProductCategory category = loadProductCategory(id);
            if (category == null) break;
            CategoryNode<ProductCategory> categoryNode = new CategoryNode<ProductCategory>(category);
            id = category.getPid();
            categoryList = findByPid(category.getPid());
            categoryNode.setChildren(categoryList);
            categoryNodeList.add(categoryNode);
        }
        // Collection runs from the starting category upward, so reversing puts the topmost level
        // first; an unknown starting id gives an empty list.
        Collections.reverse(categoryNodeList);
        return categoryNodeList;
    }
}
