/*
 * Spring service for business categories that checks input, stamps timestamps on insert and hands
 * storage to the BusinessCategoryDao. It turns DAO exceptions and failed results into
 * BusinessException with a logged cause. Paging counts rows first and fetches a page only when the
 * count is positive. Every list query orders by Sequence ascending. findNodeByCateId builds a path
 * of category nodes by calling loadBusinessCategory and findByPid in turn.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.business.BusinessCategoryDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.po.business.BusinessCategory;
import com.netease.mail.coupon.meta.vo.common.CategoryNode;
import com.netease.mail.coupon.service.business.BusinessCategoryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("businessCategoryService")
public class BusinessCategoryServiceImpl implements BusinessCategoryService {

	@Autowired
	private BusinessCategoryDao businessCategoryDao;
	private static final Logger log = Logger
			.getLogger(BusinessCategoryServiceImpl.class);

	@Override
	public Page<BusinessCategory> findByPage(BusinessCategory condition,
			PageCondition pagination) {
		// Null arguments are logged and give a null page rather than an exception.
		if (condition == null || pagination == null) {
			log.error("condition or paginationis null");
			return null;
		}
		Long count = businessCategoryDao.count(condition);
		List<BusinessCategory> resultList = new ArrayList<BusinessCategory>();
		// When the count is zero, the page query is skipped and the page carries an empty list.
		if (count > 0L) {
			PageConditionMap<BusinessCategory> conditionMap = new PageConditionMap<BusinessCategory>(
					condition, pagination, count);
			resultList = businessCategoryDao.page(conditionMap,
					"ORDER BY Sequence ASC");
		}
		// The page echoes the requested index and size with the total row count.
		return new Page<BusinessCategory>(pagination.getPageIndex(),
				pagination.getSizePerpage(), count, resultList);
	}

	@Override
	public BusinessCategory loadBusinessCategory(Long id) {
		return businessCategoryDao.getById(id);
	}

	@Override
	public Boolean deleteBusinessCategory(Long id) {
		return businessCategoryDao.deleteById(id);
	}

	@Override
	public void saveBusinessCategory(BusinessCategory businessCategory) {
		// A parent id and a non-blank name are required before insert; a missing one raises
		// BusinessException.
		if (businessCategory == null || businessCategory.getPid() == null
				|| StringUtils.isBlank(businessCategory.getName())) {
			throw new BusinessException("商家分类数据不完整！");
		}
		// Both timestamps are set to the current epoch milliseconds by separate clock reads.
		businessCategory.setCreateTime(System.currentTimeMillis());
		businessCategory.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = businessCategoryDao.add(businessCategory);
		} catch (Exception e) {
			log.error("DAO异常：businessCategory: " + businessCategory, e);
			throw new BusinessException("数据库异常");
		}
		// The insert counts as successful only when the DAO reports exactly one row added; null or
		// any other count raises.
		if (resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",businessCategory: "
					+ businessCategory);
			throw new BusinessException("新增商家分类数据失败");
		}
	}

	@Override
	public void updateBusinessCategory(BusinessCategory businessCategory) {
		// Only the id is required here; other fields are passed to the DAO as given.
		if (businessCategory == null || businessCategory.getId() == null) {
			throw new BusinessException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			resultInt = businessCategoryDao.update(businessCategory);
		} catch (Exception e) {
			log.error("DAO异常：businessCategory: " + businessCategory, e);
			throw new BusinessException("数据库异常");
		}
		// A FALSE result from the DAO is logged and raised as a save failure.
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",businessCategory: "
					+ businessCategory);
			throw new BusinessException("保存商家分类数据失败");
		}
	}

	@Override
	public List<BusinessCategory> findByPid(Long pid) {
		if (pid == null) {
			log.error("pid is null");
			return null;
		}
		// A probe object with only pid set serves as the query condition.
		BusinessCategory businessCategory = new BusinessCategory();
		businessCategory.setPid(pid);
		try {
			return businessCategoryDao.find(businessCategory,
					"ORDER BY Sequence ASC");
		} catch (Exception e) {
			log.error("DAO异常：businessCategory: " + businessCategory, e);
			throw new BusinessException("数据库异常");
		}
	}

	@Override
	public List<BusinessCategory> findAll() {
		try {
			// A fresh BusinessCategory with no fields set is passed as the condition.
			return businessCategoryDao.find(new BusinessCategory(),
					"ORDER BY Sequence ASC");
		} catch (Exception e) {
			log.error("DAO异常", e);
			throw new BusinessException("数据库异常");
		}
	}

	/**
	 * Climbs from the given category up through its parents, pairing each
	 * category with the children of its parent; the result is ordered from
	 * the top level down.
	 */
	@Override
	public List<CategoryNode<BusinessCategory>> findNodeByCateId(Long id) {
		List<CategoryNode<BusinessCategory>> categoryNodeList = new ArrayList<CategoryNode<BusinessCategory>>();
		List<BusinessCategory> categoryList = null;
		// The null start forces the first pass, and later passes continue while the parent has
		// children. Example: category 7 with pid 3, and 3 with pid 0, gives node 7 with the
		// children of 3, then node 3 with the children of 0. The loop then stops when id 0 loads
		// nothing or has no children.
		while (categoryList == null || categoryList.size() > 0) {
			categoryList = new ArrayList<BusinessCategory>();
			BusinessCategory category = this.loadBusinessCategory(id);
			if (category == null) {
				break;
			}
			CategoryNode<BusinessCategory> categoryNode = new CategoryNode<BusinessCategory>(
					category);
			id = category.getPid();
			categoryList = this.findByPid(category.getPid());
			categoryNode.setChildren(categoryList);
			categoryNodeList.add(categoryNode);
		}
		// Nodes are collected from the leaf upward, so the list is reversed to put the topmost
		// first.
		Collections.reverse(categoryNodeList);
		return categoryNodeList;
	}
}
