package com.netease.mail.coupon.service.config;

import com.netease.mail.coupon.meta.po.business.Business;

import java.util.List;

/**
 * It's a service class trying to manage BUSINESS_COUPON_SIZE's Config
 * 
 * 
 */
public interface BusinessOurlConfigService {

	/**
	 * find confg of the the buinsess ourl size config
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
	 * rebuild a single business image
	 * 
	 * @param business
	 */
	public void rebuildBusinessImgUrl(Business business);
}
