package com.netease.mail.coupon.service.sys;

import com.netease.mail.coupon.meta.po.sys.CommonImage;

import java.util.List;

public interface CommonImageService {

	/**
	 * 根据键值与类型获取图片服务
	 * @param type
	 * @param itemId
	 * @return
	 */
	CommonImage loadByTypeAndItemId(String type,String itemId);

	/**
	 * 更新图片分发表
	 * @param commonImage
	 */
	void updateCommonImage(CommonImage commonImage);

	/**
	 * 保存图片分发表
	 * @param commonImage
	 */
	void saveCommonImage(CommonImage commonImage);

	/**
	 * 获取不在CDN上的图片
	 * @return
	 */
	List<CommonImage> findNotCdnCommonImg();

	void deleteByTypeAndItemId(String type, String itemId);

}
