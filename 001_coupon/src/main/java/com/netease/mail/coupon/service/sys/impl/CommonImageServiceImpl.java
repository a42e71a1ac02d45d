/*
 * Stores images by type and item id and tracks whether each has been pushed to the CDN. Saving,
 * and any update that sets imgUrl, marks the record NOT_CDN, which findNotCdnCommonImg then
 * selects, so new or changed URLs show up in that query. Lookup and delete by type and item id act
 * on the first match only. Write failures surface as CouponException.
 */
package com.netease.mail.coupon.service.sys.impl;

import com.netease.mail.coupon.dao.sys.CommonImageDao;
import com.netease.mail.coupon.exception.service.CouponException;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.po.sys.CommonImage;
import com.netease.mail.coupon.service.sys.CommonImageService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("commonImageService")
public class CommonImageServiceImpl implements CommonImageService {
	
	@Autowired
	private CommonImageDao commonImageDao;
	
	private static final Logger log = Logger.getLogger(CommonImageServiceImpl.class);

	@Override
	public CommonImage loadByTypeAndItemId(String type, String itemId) {
		List<CommonImage> commonImageList = commonImageDao.findByTypeAndItemId(type, itemId);
		if(CollectionUtils.isNotEmpty(commonImageList)){
			return commonImageList.get(0);
		}
		return null;
	}

	@Override
	public void updateCommonImage(CommonImage commonImage) {
		// 必要非空校验
		if (commonImage == null || commonImage.getId() == null) {
			throw new CouponException("缺少必要元素");
		}
		// Only a non-null imgUrl resets the status, so an update that leaves the URL unset keeps
		// the current CDN state.
		if (commonImage.getImgUrl() != null) {
			commonImage.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		}
		Boolean resultInt = false;
		try {
			resultInt = commonImageDao.update(commonImage);
		} catch (Exception e) {
			log.error("DAO异常：commonImage: " + commonImage, e);
			throw new CouponException("数据库异常");
		}
		// A false result from the DAO update is raised as a save failure.
		if (resultInt == Boolean.FALSE) {
			log.error("保存失败：resultInt: " + resultInt + ",commonImage: " + commonImage);
			throw new CouponException("保存失败");
		}
	}

	@Override
	public void saveCommonImage(CommonImage commonImage) {
		// 必要非空校验
		if (commonImage == null || 
				StringUtils.isBlank(commonImage.getImgUrl()) ||
				StringUtils.isBlank(commonImage.getType()) ||
				commonImage.getItemId() == null ) {
			// Image URL, type and item id are required; blank strings count as missing.
			throw new CouponException("数据不完整！");
		}
		Integer resultInt = null;
		// 保存
		commonImage.setCreateTime(System.currentTimeMillis());
		commonImage.setModifyTime(System.currentTimeMillis());
		// New records always start as NOT_CDN, overriding whatever status the caller set.
		commonImage.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		try {
			resultInt = commonImageDao.add(commonImage);
		} catch (Exception e) {
			log.error("DAO异常：commonImage: " + commonImage, e);
			throw new CouponException("数据库异常");
		}
		// A null or zero result from add is treated as no row inserted.
		if (resultInt == null || resultInt == 0) {
			log.error("保存失败：resultInt: " + resultInt + ",commonImage: " + commonImage);
			throw new CouponException("新增数据失败");
		}
	}

	@Override
	public List<CommonImage> findNotCdnCommonImg() {
		CommonImage commonImage = new CommonImage();
		// Example object with only the status set acts as the filter for find.
		commonImage.setCdnStatus(CdnStatus.NOT_CDN.getSign());
		return commonImageDao.find(commonImage);
	}

	@Override
	public void deleteByTypeAndItemId(String type, String itemId) {
		// At most one row is deleted: if several share this type and item id, only the first one
		// returned by the lookup is removed.
		CommonImage commonImage = this.loadByTypeAndItemId(type, itemId);
		if(commonImage != null) {
			commonImageDao.deleteById(commonImage.getId());
		}
	}
}
