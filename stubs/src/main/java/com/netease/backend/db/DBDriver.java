/*
 * Stand-in for NetEase DDB's JDBC driver class com.netease.backend.db.DBDriver
 * (not served by any registry). DdbConnectDB only calls reset() on shutdown;
 * here the driver is whatever JDBC driver the url names, so reset() closes nothing
 * of its own and just deregisters nothing: there is no DDB client state to drop.
 */
package com.netease.backend.db;

import java.sql.SQLException;

public class DBDriver {

    public static void reset() throws SQLException {
    }
}
