/*
 * Gets JDBC connections from a Proxool pool registered under an alias. init loads the Proxool
 * driver and registers a pool whose url joins the alias, the driver class name and the real url,
 * with info as its properties. getConnection runs init on first use and then asks DriverManager
 * for the proxool.alias url. Alias, driver class name, url and info must be set before that first
 * call.
 */
package com.netease.mail.toolbox.simpledao.impl;

import com.netease.mail.toolbox.simpledao.ConnectDB;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.ProxoolFacade;

public class ProxoolConnectDB implements ConnectDB {
	public static final Logger logger = Logger.getLogger(ProxoolConnectDB.class);

	private boolean hasInited = false;

	private String url;
	private String driverClassName;
	private String alias;

	private Properties info;

	public void init() {
		if (!hasInited) {
			try {
				Class.forName("org.logicalcobwebs.proxool.ProxoolDriver");
				// proxool.<alias>:<driver>:<url>
				String connUrl = "proxool." + alias + ":" + driverClassName + ":" + url;
				ProxoolFacade.registerConnectionPool(connUrl, info);
				hasInited = true;
			} catch (ClassNotFoundException e) {
				logger.error("getConnection -- ", e);
			} catch (ProxoolException e) {
				// On either failure the error is only logged or printed and hasInited stays false,
				// so the next getConnection tries to register again.
				e.printStackTrace();
			}
		}
	}

	@Override
	public Connection getConnection() throws SQLException {
		if (!hasInited) {
			this.init();
		}
		DriverManager.setLoginTimeout(1);
		return DriverManager.getConnection("proxool." + alias);
	}

	public Properties getInfo() {
		return info;
	}

	public void setInfo(Properties info) {
		this.info = info;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setDriverClassName(String driverClassName) {
		this.driverClassName = driverClassName;
	}

	public void setUrl(String url) {

		this.url = url;
	}

}
