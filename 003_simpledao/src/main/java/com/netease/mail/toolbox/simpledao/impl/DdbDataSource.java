/*
 * Adapts a DdbConnectDB to the javax.sql.DataSource interface, and every connection request goes
 * to the wrapped object's getConnection. The login timeout is only stored and returned here; it is
 * not passed on. setLogWriter discards its writer and getLogWriter returns null. setConnectDB must
 * be called before any getConnection, or a NullPointerException follows.
 */
package com.netease.mail.toolbox.simpledao.impl;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DdbDataSource implements DataSource {
	private static final int defaultLoginTimeout = 3; // seconds

	private int loginTimeout = defaultLoginTimeout;

	private DdbConnectDB connectDB;

	
	public DdbConnectDB getConnectDB() {
		return connectDB;
	}

	public void setConnectDB(DdbConnectDB connectDB) {
		this.connectDB = connectDB;
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return null;
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		return loginTimeout;
	}

	@Override
	public void setLogWriter(PrintWriter writer) throws SQLException {
	}

	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		this.loginTimeout = seconds;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	// unsupported unwrap
	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return getConnectDB().getConnection();
	}

	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		// The given user name and password are ignored; the credentials set on the DdbConnectDB
		// are used instead.
		return getConnectDB().getConnection();
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

}
