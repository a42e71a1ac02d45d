/*
 * Stores the activity configuration as a JSON string in the generic config table under the
 * ACTIVITY_CONFIG key, converting to and from ActivityConfig with json-lib.
 */
package com.netease.mail.coupon.service.config.impl;

import com.netease.mail.coupon.meta.enums.sys.ConfigKey;
import com.netease.mail.coupon.meta.po.sys.Config;
import com.netease.mail.coupon.meta.vo.portal.ActivityConfig;
import com.netease.mail.coupon.service.config.ActivityConfigService;
import com.netease.mail.coupon.service.sys.ConfigService;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("activityConfigService")
public class ActivityConfigServiceImpl implements ActivityConfigService {

    @Autowired
    private ConfigService configService;

    @Override
    public ActivityConfig loadActivityConfig() {
        Config config = configService.loadByKey(ConfigKey.ACTIVITY_CONFIG.name());
        if (config != null) {
            // json-lib maps the stored JSON object's properties onto a new ActivityConfig bean; a
            // missing row yields null rather than defaults.
            return (ActivityConfig) JSONObject.toBean(JSONObject.fromObject(config.getParam()), ActivityConfig.class);
        }
        return null;
    }

    @Override
    public void saveActivityConfig(ActivityConfig activityConfig) {
        // Serialization happens before the lookup, so both the insert and the update branch store
        // the same JSON.
        String param = JSONObject.fromObject(activityConfig).toString();
        Config config = configService.loadByKey(ConfigKey.ACTIVITY_CONFIG.name());
        // The first save inserts a new row keyed by the enum name; later saves overwrite only the
        // param of the existing row.
        if (config == null) {
            config = new Config();
            config.setCkey(ConfigKey.ACTIVITY_CONFIG.name());
            config.setParam(param);
            configService.saveConfig(config);
        }
        else {
            config.setParam(param);
            configService.updateConfig(config);
        }
    }

}
