/*
 * Empty holder with no fields or methods beyond its serialVersionUID.
 */
package com.netease.mail.coupon.meta.vo.portal;

import com.netease.mail.coupon.meta.Bean;

/**
 * 活动配置(ConfigKey.ACTIVITY_CONFIG的json对象)
 */
public class ActivityConfig implements Bean {

	private static final long	serialVersionUID	= 2475133052964735617L;

}
