package com.netease.mail.toolbox.simpledao;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 获取数据库连接的接口
 *
 */
public interface ConnectDB {
	/**
	 * 
	 * @return 返回一个数据库连接对象
	 */
	public Connection getConnection() throws SQLException;
}
