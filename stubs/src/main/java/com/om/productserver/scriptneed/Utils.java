/*
 * Stand-in for the OM product-server monitoring-script API com.om.productserver.scriptneed.Utils
 * (not served by any registry): info() raises an alarm message; here it is logged.
 */
package com.om.productserver.scriptneed;

import org.apache.log4j.Logger;

public class Utils {
    private static final Logger log = Logger.getLogger(Utils.class);

    public static void info(String message) {
        log.info(message);
    }
}
