/*
 * Runs the example monitoring host's main with an extra appender on the Utils logger and checks
 * that the captured log holds both alarms. One alarm compares the current value with five minutes
 * earlier, the other with a day earlier.
 */
package com.netease.mail.coupon.jobs;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import com.netease.mail.coupon.example.MonitorHostExample;
import com.om.productserver.scriptneed.Utils;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/** The monitoring script run by the example host raises both alarms on the history it is given. */
public class MonitorScriptTest {

    @Test
    public void scriptAlarmsWhenCallsJumpOverThePreviousPeriodAndTheDayBefore() {
        StringWriter alarms = new StringWriter();
        // The %m%n layout writes only the message and a newline, so the assertions below match the
        // bare alarm text.
        WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), alarms);
        Logger.getLogger(Utils.class).addAppender(appender);
        try {
            MonitorHostExample.main(new String[0]);
        } finally {
            // The appender is removed in finally, so later tests log nothing into this buffer even
            // when main throws.
            Logger.getLogger(Utils.class).removeAppender(appender);
        }
        assertThat(alarms.toString(), containsString("当前值超过上一时间段12倍。当前值：250，五分钟前的值：20"));
        assertThat(alarms.toString(), containsString("环比增加25倍。当前值：250，一天前的值：10"));
    }
}
