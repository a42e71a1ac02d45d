/*
 * Builds a static table of URL prefixes, one per image category and CDN status, from PathConfig
 * when the bean is initialised. Any caller can then prepend the matching prefix to a relative URL
 * through a static method. The table is static but filled by an instance @PostConstruct, so
 * adjustUrl returns URLs unchanged until Spring has created this component.
 */
package com.netease.mail.coupon.constant.config;

import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UrlPrefix {

	@Autowired
	private PathConfig pathConfig;

	private static Map<String, String> urlPrefixMap = new HashMap<>();

	@PostConstruct
	void init() {
		urlPrefixMap.put(getKey(UrlPrefixType.LOGO, CdnStatus.NOT_CDN), pathConfig.getLogoWebPath());
		urlPrefixMap.put(getKey(UrlPrefixType.LOGO, CdnStatus.IS_CDN), pathConfig.getCdnLogoImgPath());

		urlPrefixMap.put(getKey(UrlPrefixType.PRODUCT, CdnStatus.NOT_CDN), pathConfig.getProductImgWebPath());
		urlPrefixMap.put(getKey(UrlPrefixType.PRODUCT, CdnStatus.IS_CDN), pathConfig.getCdnProductImgPath());

		urlPrefixMap.put(getKey(UrlPrefixType.COUPON, CdnStatus.NOT_CDN), pathConfig.getCouponWebPath());
		urlPrefixMap.put(getKey(UrlPrefixType.COUPON, CdnStatus.IS_CDN), pathConfig.getCdnCouponImgPath());

		urlPrefixMap.put(getKey(UrlPrefixType.AD, CdnStatus.NOT_CDN), pathConfig.getAdImgWebPath());
		urlPrefixMap.put(getKey(UrlPrefixType.AD, CdnStatus.IS_CDN), pathConfig.getCdnAdImgPath());

		urlPrefixMap.put(getKey(UrlPrefixType.FRONT, CdnStatus.NOT_CDN), pathConfig.getFrontImgWebPath());
		urlPrefixMap.put(getKey(UrlPrefixType.FRONT, CdnStatus.IS_CDN), pathConfig.getCdnFrontImgPath());
	}

	/**
	 * Prefixes only when url and prefix are both non-empty and url does not already start with it,
	 * so repeated calls add nothing more. With prefix "/img/", "a.png" becomes "/img/a.png" and a
	 * second call returns that as is. type and cdnStatus must be non-null, because getKey calls
	 * name() on both.
	 */
	public static String adjustUrl(String url, UrlPrefixType type, CdnStatus cdnStatus) {
		String prefix = urlPrefixMap.get(getKey(type, cdnStatus));
		if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(prefix) && !url.startsWith(prefix)) {
			return prefix + url;
		}
		return url;
	}

	private static String getKey(UrlPrefixType type, CdnStatus cdnStatus) {
		return type.name() + cdnStatus.name();
	}
}
