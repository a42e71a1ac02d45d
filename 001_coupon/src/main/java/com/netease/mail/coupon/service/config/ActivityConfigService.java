/*
 * Contract for reading and storing the single activity configuration object.
 */
package com.netease.mail.coupon.service.config;

import com.netease.mail.coupon.meta.vo.portal.ActivityConfig;

public interface ActivityConfigService {

    public ActivityConfig loadActivityConfig();

    public void saveActivityConfig(ActivityConfig activityConfig);

}
