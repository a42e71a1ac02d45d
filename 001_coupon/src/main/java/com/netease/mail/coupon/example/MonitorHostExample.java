/*
 * Runs the monitor script once from main: it seeds history for one counter, records the current
 * calls, then invokes the script.
 */
package com.netease.mail.coupon.example;

import com.netease.mail.coupon.moniterscript.Product6;
import com.netease.om.Monitor;

/**
 * 示例：扮演监控主机运行监控脚本 moniterscript.Product6。
 * 主机载入属性的历史值（五分钟前 getBusinessWithAdjust 调用 20 次，一天前 10 次），应用经 Monitor 计下本时段的
 * 250 次调用，然后运行脚本：两条报警（超过上一时段 12 倍、环比增加 25 倍）经 scriptneed.Utils.info 输出到日志。
 */
public class MonitorHostExample {

    /**
     * Counter key shared by the seeded history and the live increments; both must use this same
     * string.
     */
    public static final String CALLS = "com.netease.mail.coupon.service.business.impl.BusinessServiceImpl.getBusinessWithAdjust";

    public static void main(String[] args) {
        Monitor.add(CALLS, 1, 20);
        Monitor.add(CALLS, 288, 10);
        Monitor moniter = new Monitor();
        for (int i = 0; i < 250; i++) {
            moniter.increase(CALLS);
        }
        Product6.invoke();
    }
}
