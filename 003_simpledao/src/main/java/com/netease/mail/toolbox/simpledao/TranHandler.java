/*
 * Defines a unit of database work: a subclass puts its logic in tranProcess, and each protected
 * helper forwards its SQL call to the shared BaseDAO along with the stored Connection, so every
 * statement runs on that same connection. Both conn and baseDAO are set through the setters and
 * must be in place before tranProcess calls any helper, since an unset baseDAO makes the helpers
 * throw NullPointerException.
 */
package com.netease.mail.toolbox.simpledao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public abstract class TranHandler<T> {

	/**
	 * Package-private, so code in the same package can read or assign it without the setters; it
	 * is null until set.
	 */
	Connection conn;
	BaseDAO baseDAO;

	/**
	 * 事务逻辑执行方法，开发者在本方法可以自定义Java处理逻辑以及自定义执行Sql数据库操作
	 * 
	 * @return 事务执行返回结果
	 * @throws SQLException
	 *             数据库操作异常
	 */
	public abstract T tranProcess() throws SQLException;

	/**
	 * 获取数据库原始链接
	 * 
	 * @return 数据库原始链接
	 */
	public Connection getConn() {
		return conn;
	}

	/**
	 * 设置数据库原始链接
	 * 
	 * @param conn
	 *            数据库原始链接
	 */
	public void setConn(Connection conn) {
		this.conn = conn;
	}

	/**
	 * 设置baseDAO
	 * 
	 * @param baseDAO
	 *            baseDAO父类对象
	 */
	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}

	protected int executeUpdate(String sql, Object[] params) throws SQLException {
		// The connection comes through getConn, so a subclass that overrides getConn changes the
		// connection used by every helper.
		return baseDAO.executeUpdate(sql, params, getConn());
	}

	protected int executeUpdate(String sql) throws SQLException {
		// With no parameters, the connection is passed as a one-element array to match the BaseDAO
		// overload that takes a Connection array.
		return baseDAO.executeUpdate(sql, new Connection[] {getConn()});
	}

	protected int[] executeBatch(String sql, List<Object[]> params) throws SQLException {
		return baseDAO.executeBatch(sql, params, getConn());
	}

	protected List<Object> executeBatchInsert(String sql, List<Object[]> params) throws SQLException {
		return baseDAO.executeBatchInsert(sql, params, getConn());
	}

	protected Object executeInsert(String sql, Object[] params) throws SQLException {
		return baseDAO.executeInsert(sql, params, getConn());
	}

	protected <R> List<R> executeQuery(String sql, Object[] params, RowHandler<R> rowHandler) throws SQLException {
		return baseDAO.executeQuery(sql, params, rowHandler, getConn());
	}

	protected <R> List<R> executeQuery(String sql, RowHandler<R> rowHandler) throws SQLException {
		return baseDAO.executeQuery(sql, rowHandler, getConn());
	}

	protected int executeQueryCount(String sql) throws SQLException {
		return baseDAO.executeQueryCount(sql, getConn());
	}

	protected int executeQueryCount(String sql, Object[] params) throws SQLException {
		return baseDAO.executeQueryCount(sql, params, getConn());
	}

	protected <R> R findUniqueResult(String sql, RowHandler<R> rowHandler) throws SQLException {
		return baseDAO.findUniqueResult(sql, rowHandler, getConn());
	}

	protected <R> R findUniqueResult(String sql, Object[] params, RowHandler<R> rowHandler) throws SQLException {
		return baseDAO.findUniqueResult(sql, params, rowHandler, getConn());
	}

}
