package com.netease.mail.coupon.service.config;

import com.netease.mail.coupon.meta.po.coupon.Coupon;

import java.util.List;

/**
 * It's a service class trying to manage COUPON_SIZE's Config
 * 
 * 
 */
public interface CouponOurlConfigService {

	/**
	 * find confg of the the coupon ourl size config
	 * 
	 * @return
	 */
	public List<String> findSizesConfig();

	/**
	 * add a size to the size config
	 * 
	 * @param size
	 */
	public void addSizesConfig(String size);

	/**
	 * reBuild a single coupon image
	 * 
	 * @param coupon
	 */
	public void rebuildCouponImgUrl(Coupon coupon);

}
