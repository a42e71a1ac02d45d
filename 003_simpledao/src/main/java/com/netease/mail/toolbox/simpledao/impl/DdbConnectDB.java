/*
 * Hands out JDBC connections straight from DriverManager, using a url, user name and password set
 * through setters, and loads the driver class on first use. setUrl rejects any url without the
 * logdir parameter. The setters must run before getConnection. shutdown resets the DBDriver
 * library's state.
 */
package com.netease.mail.toolbox.simpledao.impl;

import com.netease.backend.db.DBDriver;
import com.netease.mail.toolbox.simpledao.ConnectDB;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * The url must contain a <code>?logdir=</code> parameter.
 *
 */
public class DdbConnectDB implements ConnectDB {

    public Logger logger = Logger.getLogger(getClass());

    private boolean inited = false;

    private String url;
    private String username;
    private String password;
    private String driverClassName;

    @Override
    public Connection getConnection() throws SQLException {

        if (!inited) {
            try {
                // If the class is missing, the error is only logged and inited stays false, so the
                // next call tries again.
                Class.forName(driverClassName);
                inited = true;
            } catch (ClassNotFoundException e) {
                logger.error("getConnection -- ", e);
            }
        }

        // DriverManager's login timeout is static, so this one-second limit covers every
        // DriverManager connection in the JVM.
        DriverManager.setLoginTimeout(1);
        return DriverManager.getConnection(url, username, password);
    }
    
    public void shutdown() throws SQLException {
    	DBDriver.reset();
    }

    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    public void setUrl(String url) {
        if (url.indexOf("?logdir=") < 0) {
            throw new IllegalArgumentException("MUST point out a specific log-dir for your app.");
        }

        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
