/*
 * Keeps a JSON list of logo sizes in the config table under BUSINESS_COUPON_SIZE and produces
 * resized copies of each business logo on disk. Adding a size records it, then regenerates that
 * size for every business. Rebuilding a single business walks all recorded sizes unless the local
 * flag in CommonConfig is set. Each resized image is downloaded over HTTP through one
 * WebServiceClient and written beneath the logo file path.
 */
package com.netease.mail.coupon.service.config.impl;

import com.netease.mail.coupon.aop.TransactionMethod;
import com.netease.mail.coupon.constant.config.CommonConfig;
import com.netease.mail.coupon.constant.config.PathConfig;
import com.netease.mail.coupon.exception.service.ConfigException;
import com.netease.mail.coupon.meta.enums.sys.ConfigKey;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.sys.Config;
import com.netease.mail.coupon.service.business.BusinessService;
import com.netease.mail.coupon.service.config.BusinessOurlConfigService;
import com.netease.mail.coupon.service.sys.ConfigService;
import com.netease.mail.coupon.utils.common.WebServiceClient;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.sf.json.JSONArray;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("businessOurlConfigService")
public class BusinessOurlConfigServiceImpl implements BusinessOurlConfigService {

	@Autowired
	private ConfigService configService;

	@Autowired
	private BusinessService businessService;

	@Autowired
	private PathConfig pathConfig;

	@Autowired
	private CommonConfig commonConfig;

	/**
	 * One client from the factory serves all image downloads made by this service.
	 */
	private WebServiceClient client = WebServiceClient.Factory.getClient();

	@Override
	public List<String> findSizesConfig() {
		Config config = configService.loadByKey(ConfigKey.BUSINESS_COUPON_SIZE.name());
		if (config != null) {
			// The param holds a JSON array of size strings; null means no sizes were ever added.
			return (List<String>) JSONArray.toCollection(JSONArray.fromObject(config.getParam()), String.class);
		}
		return null;
	}

	@Override
	@TransactionMethod
	public void addSizesConfig(String size) {
		Config config = configService.loadByKey(ConfigKey.BUSINESS_COUPON_SIZE.name());
		// A missing row is first saved with an empty array, so the update below always has a row
		// to modify.
		if (config == null) {
			config = new Config();
			config.setCkey(ConfigKey.BUSINESS_COUPON_SIZE.name());
			config.setCreateTime(System.currentTimeMillis());
			config.setModifyTime(System.currentTimeMillis());
			config.setParam("[]");
			configService.saveConfig(config);
		}

		List<String> sizeList = (List<String>) JSONArray.toCollection(JSONArray.fromObject(config.getParam()),
				String.class);

		// Sizes are compared by exact string match, so a duplicate throws ConfigException before
		// anything is written or rebuilt.
		for (String s : sizeList) {
			if (s.equals(size)) {
				throw new ConfigException("该尺寸已经被添加过了！");
			}
		}

		sizeList.add(size);

		config.setParam(JSONArray.fromObject(sizeList).toString());

		configService.updateConfig(config);

		// Regeneration covers every business and, unlike rebuildBusinessImgUrl, does not check the
		// local flag.
		List<Business> businessList = businessService.findAll();

		for (Business business : businessList) {
			rebuildImgUrl(business, size);
		}

	}

	@Override
	public void rebuildBusinessImgUrl(Business business) {
		// When running locally no images are produced; a null size list also leaves nothing to do.
		if (!commonConfig.getLocal()) {
			List<String> sizes = findSizesConfig();
			if (sizes != null) {
				for (String size : sizes) {
					rebuildImgUrl(business, size);
				}
			}
		}
	}

	private void rebuildImgUrl(Business business, String size) {
		String ourl = business.getOurl();
		if (StringUtils.isNotBlank(ourl)) {
			// Example: ourl logo.png with size 120x60 writes logo120x60.jpg under the logo file
			// path, using the text before the first dot as the base name.
			String[] ourlArr = ourl.split("\\.");
			File newFile = new File(pathConfig.getLogoFilePath() + ourlArr[0] + size + ".jpg");
			String businessWebUrl = pathConfig.getLogoWebPath() + ourl;
			try {
				FileUtils.writeByteArrayToFile(newFile, client.executeForBytes("http://imgsize.example/?imgurl="
						+ businessWebUrl + "_" + size + ".jpg"));
			} catch (HttpException e) {
				// Both failure kinds are printed and rethrown as ConfigException, so
				// addSizesConfig stops at the first business whose image fails.
				e.printStackTrace();
				throw new ConfigException("构建图片失败！");
			} catch (IOException e) {
				e.printStackTrace();
				throw new ConfigException("构建图片失败！");
			}
		}
	}
}
