/*
 * Service for business search category records. Lookups and deletes pass straight to the injected
 * DAO. Saves and updates check their input first, then turn DAO exceptions or bad results into a
 * logged BusinessException. The only state it keeps is the DAO and the logger.
 */
package com.netease.mail.coupon.service.business.impl;

import com.netease.mail.coupon.dao.business.BusinessSearchCatDao;
import com.netease.mail.coupon.exception.service.BusinessException;
import com.netease.mail.coupon.meta.po.business.BusinessSearchCat;
import com.netease.mail.coupon.service.business.BusinessSearchCatService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商家搜索分类service
 *
 */
@Service("businessSearchCatService")
public class BusinessSearchCatServiceImpl implements
		BusinessSearchCatService {

	@Autowired
	private BusinessSearchCatDao businessSearchCatDao;

	private static final Logger log = Logger.getLogger(BusinessSearchCatServiceImpl.class);

	/**
	 * 通过主键查询商家搜索分类
	 *
	 * @param id
	 * @return
	 */
	@Override
	public BusinessSearchCat loadBusinessSearchCat(Long id) {
		// DAO exceptions are not caught here; they reach the caller unwrapped, as they also do in
		// delete and findByCategoryId.
		return businessSearchCatDao.getById(id);
	}

	/**
	 * 通过主键删除商家搜索分类
	 *
	 * @param id
	 * @return 是否删除成功
	 */
	@Override
	public Boolean deleteBusinessSearchCat(Long id) {
		return businessSearchCatDao.deleteById(id);
	}

	/**
	 * 新增商家搜索分类数据
	 *
	 * @param businessSearchCat
	 */
	@Override
	public void saveBusinessSearchCat(BusinessSearchCat businessSearchCat) {
		// A save needs the business id, category id, seq, online time and expiration time; if any
		// is null, it throws before reaching the DAO.
		if (businessSearchCat == null
				|| businessSearchCat.getBusinessId() == null
				|| businessSearchCat.getCategoryId() == null
				|| businessSearchCat.getSeq() == null
				|| businessSearchCat.getOnlineTime() == null
				|| businessSearchCat.getExpirationTime() == null) {
			throw new BusinessException("数据不完整！");
		}
		// The two timestamps come from separate clock reads, so the create and modify times can
		// differ slightly.
		businessSearchCat.setCreateTime(System.currentTimeMillis());
		businessSearchCat.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = businessSearchCatDao.add(businessSearchCat);
		} catch (Exception e) {
			log.error("DAO异常：businessSearchCat: " + businessSearchCat, e);
			throw new BusinessException("数据库异常");
		}
		// The DAO must report exactly one added record; a null result, or a count such as 0 or 2,
		// raises the failure.
		if (resultInt == null || resultInt != 1) {
			log.error("保存失败：resultInt: " + resultInt + ",businessSearchCat: " + businessSearchCat);
			throw new BusinessException("新增数据失败");
		}
	}
	
	/**
	 * 更新商家搜索分类数据
	 *
	 * @param businessSearchCat
	 */
	@Override
	public void updateBusinessSearchCat(BusinessSearchCat businessSearchCat) {
		if (businessSearchCat == null
				|| businessSearchCat.getId() == null) {
			throw new BusinessException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			resultInt = businessSearchCatDao.update(businessSearchCat);
		} catch (Exception e) {
			log.error("DAO异常：businessSearchCat: " + businessSearchCat, e);
			throw new BusinessException("数据库异常");
		}
		// The failure path runs only when the result is the same object as Boolean.FALSE.
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",businessSearchCat: " + businessSearchCat);
			throw new BusinessException("保存商家分类数据失败");
		}
	}
	
	/**
	 * 查找所有商家搜索分类
	 *
	 * @return List<BusinessSearchCat>
	 */
	@Override
	public List<BusinessSearchCat> findAll() {
		try {
			// The DAO gets a newly built entity together with an order clause sorting by Seq
			// ascending.
			return businessSearchCatDao.find(new BusinessSearchCat(), "ORDER BY Seq ASC");
		} catch (Exception e) {
			log.error("DAO异常", e);
			throw new BusinessException("数据库异常");
		}
	}
	@Override
	public List<BusinessSearchCat> findByCategoryId(Long categoryId) {
		return businessSearchCatDao.findByCategoryId(categoryId);
	}

}
