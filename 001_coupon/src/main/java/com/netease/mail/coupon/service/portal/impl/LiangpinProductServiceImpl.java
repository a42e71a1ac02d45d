/*
 * Manages good-product entries by delegating storage to LiangpinProductDao and adding validation,
 * timestamps and CDN status. Unlike ad paging, findByPage first counts matching rows and only
 * queries a page when that count is positive, so the Page carries the real total. New entries, and
 * updates that carry an image URL, are marked NOT_CDN, the status findNotCdnLiangpinProduct
 * queries on. DAO exceptions and failed writes are logged and rethrown as PortalException.
 */
package com.netease.mail.coupon.service.portal.impl;

import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.dao.base.page.Page;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.portal.LiangpinProductDao;
import com.netease.mail.coupon.exception.service.PortalException;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.portal.LiangpinProduct;
import com.netease.mail.coupon.service.portal.LiangpinProductService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 良品商品ServiceImpl
 */
public class LiangpinProductServiceImpl implements LiangpinProductService {

	private static final Logger log = Logger
			.getLogger(LiangpinProductServiceImpl.class);

	@Autowired
	private LiangpinProductDao liangpinProductDao;
	@Autowired
	private PathConfig pathConfig;

	/**
	 * Returns null after logging when either argument is null.
	 */
	@Override
	public Page<LiangpinProduct> findByPage(LiangpinProduct condition, PageCondition pagination){
		if (null == condition || null == pagination) {
			log.error("condition or paginationis null");
			return null;
		}
		Long count = liangpinProductDao.count(condition);
		List<LiangpinProduct> resultList = new ArrayList<LiangpinProduct>();
		// With no matches the page query is skipped and an empty list goes out with a total of 0;
		// otherwise PageConditionMap gets the count together with the paging input, and rows come
		// back newest first by CreateTime.
		if(count > 0L){
			PageConditionMap<LiangpinProduct> conditionMap = new PageConditionMap<LiangpinProduct>(condition, pagination, count);
			resultList = liangpinProductDao.page(conditionMap, "ORDER BY CreateTime DESC"); 
		}

		return new Page<LiangpinProduct>(
				pagination.getPageIndex(), pagination.getSizePerpage(),
				count, resultList);
	}

	@Override
	public LiangpinProduct loadLiangpinProduct(Long id) {
		return liangpinProductDao.getById(id);
	}

	@Override
	public Boolean deleteLiangpinProduct(Long id) {
		return liangpinProductDao.deleteById(id);
	}

	@Override
	public void saveLiangpinProduct(LiangpinProduct liangpinProduct){
		// Product name, image URL and link must be non-blank and save money non-null, or
		// PortalException is thrown before any timestamp or status is set.
		if(null == liangpinProduct || StringUtils.isBlank(liangpinProduct.getImgUrl()) || StringUtils.isBlank(liangpinProduct.getLink())
				|| StringUtils.isBlank(liangpinProduct.getProductName()) || null == liangpinProduct.getSaveMoney()){
			throw new PortalException("数据不完整！");
		}
		liangpinProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		liangpinProduct.setCreateTime(System.currentTimeMillis());
		liangpinProduct.setModifyTime(System.currentTimeMillis());
		Integer resultInt = null;
		try {
			resultInt = liangpinProductDao.add(liangpinProduct);
		} catch (Exception e) {
			log.error("DAO异常：liangpinProduct: "+ liangpinProduct, e);
			throw new PortalException("数据库异常");
		}
		// Only a reported count of exactly one added row is success; null or any other value is
		// logged and thrown.
		if(null != resultInt && resultInt.intValue() == 1){
		}else {
			log.error("保存失败：resultInt: " + resultInt + ",liangpinProduct: " +liangpinProduct);
			throw new PortalException("新增广告数据失败");
		}
	}

	@Override
	public void updateLiangpinProduct(LiangpinProduct liangpinProduct) {
		if (null == liangpinProduct || null == liangpinProduct.getId()) {
			throw new PortalException("缺少必要元素");
		}
		Boolean resultInt = false;
		try {
			// An update that includes an image URL resets the CDN status to NOT_CDN; one without
			// it keeps the stored status.
			if(null != liangpinProduct.getImgUrl()){
				liangpinProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
			}
			resultInt = liangpinProductDao.update(liangpinProduct);
		} catch (Exception e) {
			log.error("DAO异常：liangpinProduct: " + liangpinProduct, e);
			throw new PortalException("数据库异常");
		}
		// A false result from update becomes PortalException after logging.
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",liangpinProduct: " + liangpinProduct);
			throw new PortalException("保存广告数据失败");
		}

	}

	@Override
	public String getAbsolutePath(String dbPath) {
		// Appends dbPath to the configured ad image base path with no separator inserted.
		return pathConfig.getAdImgPath() + dbPath;
	}

	@Override
	public List<LiangpinProduct> findNotCdnLiangpinProduct() {
		// The probe carries only the NOT_CDN status as the match condition for find.
		LiangpinProduct liangpinProduct = new LiangpinProduct();
		liangpinProduct.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		return liangpinProductDao.find(liangpinProduct);
	}

	@Override
	public List<LiangpinProduct> findAll() {
		return liangpinProductDao.findAll();
	}

}
