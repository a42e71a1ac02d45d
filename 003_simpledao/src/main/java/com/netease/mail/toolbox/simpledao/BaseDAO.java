/*
 * Runs JDBC work for subclasses: updates, single and batch inserts returning generated keys,
 * queries mapped row by row through a RowHandler or copied reflectively into beans, and counts.
 * Each helper takes an optional trailing Connection. When one is given, it is used and left open;
 * otherwise a new connection comes from the ConnectDB set through setConnectDB and is closed in
 * the finally block. tranExecute opens one connection with auto-commit off and hands it and this
 * DAO to a TranHandler, so the handler can pass that connection to these helpers and have them
 * commit or roll back together.
 */
package com.netease.mail.toolbox.simpledao;

import com.netease.mail.toolbox.simpledao.impl.CountRowHandler;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;

/**
 * Holds no state besides the connection source, so one instance can serve calls that each open and
 * close their own connection.
 */
public abstract class BaseDAO {
	
	public final static Logger logger = Logger.getLogger(BaseDAO.class);
	/**
	 * 数据库链接池
	 */
	private ConnectDB connectDB;
	/**
	 * 通用执行批量更新操作，包括：批量添加、批量修改、批量删除
	 * 
	 * @param sql
	 *            需要执行的批量sql语句
	 * @param params
	 *            批量参数
	 * @return 每条sql执行成功后的影响行数
	 * @throws SQLException
	 *             操作数据库出现异常
	 */
	protected int[] executeBatch(String sql, List<Object[]> params,
			Connection... connections) throws SQLException {
		// 声明连接对象、批量处理操作
		Connection conn = null;
		PreparedStatement pstm = null;
		// Stays null here because a batch update yields no result set; it is passed only to match
		// the shared close signature.
		ResultSet rs = null;
		// 操作是否成功标志位
		boolean success = false;
		try {
			// 链接数据库
			conn = getConnection(connections);
			// 创建批量操作预处理对象
			pstm = conn.prepareStatement(sql);
			// A null list runs an empty batch, and null entries inside it are skipped, so the
			// returned array has one count per non-null parameter group.
			if (params != null) {
				for (Object[] ps : params) {
					if (ps != null) {
						// 每组参数执行一次sql预处理
						this.setStatement(pstm, ps);
						// 将预处理sql加入预处理组
						pstm.addBatch();
					}
				}
			}
			// 执行批量预处理操作
			int[] ri = pstm.executeBatch();
			// 判断操作是否成功
			if (ri != null) {
				// The flag only feeds the debug message; the counts array is returned unchanged.
				success = true;
			}
			return ri;
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug("executeBatch -- "
						+ (success ? "success!" : "failed!"));
			}
			// Passing the caller's connections makes closeDB leave a supplied transaction
			// connection open while still closing the statement.
			closeDB(conn, pstm, rs, connections);
		}
	}

	/**
	 * 通用执行批量插入操作
	 * 
	 * @param sql
	 *            插入sql语句(参数使用‘?’描述)
	 * @param params
	 *            插入参数
	 * @return 插入行自增id
	 * @throws SQLException
	 *             数据库操作出现异常
	 */
	protected List<Object> executeBatchInsert(String sql, List<Object[]> params,
			Connection... connections) throws SQLException {
		// 批处理操作返回结果集
		List<Object> re = null;
		// 声明数据库操作
		Connection conn = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		// 声明正常执行标志位
		boolean success = false;
		try {
			// 获取数据库连接
			conn = getConnection(connections);
			// 获取sql数据库预处理,RETURN_GENERATED_KEYS获取自增变量
			pstm = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			// 参数非空检验
			if (params != null) {
				for (Object[] ps : params) {
					if (ps != null) {
						// sql预处理参数设置
						this.setStatement(pstm, ps);
						// 添加到预处理集合
						pstm.addBatch();
					}
				}
			}
			// 执行批量预处理
			int[] ri = pstm.executeBatch();
			// 获取自增值
			rs = pstm.getGeneratedKeys();
			// 如果自增值非空,将自增值添加到返回值
			if (rs != null) {
				// The list stays null if the driver returns no key result set, and is empty if it
				// returns one with no rows.
				re = new ArrayList<Object>();
				while (rs.next()) {
					// Only the first column of each generated-key row is read, in the order the
					// driver reports them.
					re.add(rs.getObject(1));
				}
			}
			// 判断正常执行标志位
			if (ri != null) {
				success = true;
			}
			return re;
		} finally {
			// finally中,数据库关闭、操作日志记录
			if (logger.isDebugEnabled()) {
				logger.debug("executeBatchInsert -- "
						+ (success ? "success!" : "failed!"));
			}
			closeDB(conn, pstm, rs, connections);
		}

	}

	/**
	 * 通用执行单条插入操作
	 * 
	 * @param sql
	 *            插入sql语句(使用‘?’描述参数)
	 * @param params
	 *            插入参数
	 * @return 插入行自增id
	 * @throws SQLException
	 *             数据库操作出现异常
	 */
	protected Object executeInsert(String sql, Object[] params,
			Connection... connections) throws SQLException {
		// 插入影响行数
		int ri = 0;
		// 操作自增返回值
		Object re = null;

		// 数据库链接对象
		Connection conn = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;

		// 正常执行关键字
		boolean success = false;
		try {
			// 链接对象获取
			conn = getConnection(connections);
			// 预处理对象获取,返回自增key
			pstm = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			// 参数设置
			if (params != null) {
				// Values are bound by position, so the array must supply one value per '?' in the
				// same order.
				this.setStatement(pstm, params);
			}
			// 预处理执行
			ri = pstm.executeUpdate();
			// 获取自增值
			rs = pstm.getGeneratedKeys();
			// 获取第一个自增变量
			if (rs != null && rs.next()) {
				// Only the first generated key is returned; with no key row the result is null
				// even when a row was inserted.
				re = rs.getObject(1);
			}
			// 正常执行标志
			if (ri > 0) {
				// An update touching zero rows is logged as failed but still returns normally.
				success = true;
			}
			return re;
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug(generateOperateMsg(sql, params, success));
			}
			closeDB(conn, pstm, rs, connections);
		}
	}

	/**
	 * 事务方法，该方法保证：1、java处理逻辑、2多条数据库操作为原子性事务，即正常只提交一次事务，出现异常全部回滚
	 * 
	 * @param tranHandler
	 *            事务执行对象，处理事务中Java处理逻辑、数据库操作允许在该对象实现
	 * @return 事务执行返回结果
	 * @throws SQLException
	 *             数据库操作异常
	 */
	@SuppressWarnings("rawtypes")
	protected <T> T tranExecute(TranHandler<T> tranHandler)
			throws SQLException {
		T ro = null;
		Connection tranConn = null;
		boolean success = false;
		try {
			// 获取数据库原始链接
			tranConn = connectDB.getConnection();
			// 设置手动提交事务
			tranConn.setAutoCommit(false);
			// 设置数据库链接
			tranHandler.setConn(tranConn);
			// 传入baseDAO
			tranHandler.setBaseDAO(this);
			// 执行事务逻辑
			ro = tranHandler.tranProcess();
			// 手动提交事务
			tranConn.commit();
			// 事务成功标志
			success = true;
		} catch (Exception e) {
			// A rollback failure is only logged so the original exception is the one rethrown. A
			// non-SQL exception is rethrown as a new SQLException carrying just its message.
			try {
				// 存在异常，回滚事务
				if (tranConn != null) {
					tranConn.rollback();
				}
			} catch (SQLException e1) {
				logger.error("tranExecute -- ", e1);
			}
			// 抛出异常
			throw e instanceof SQLException ? (SQLException) e : new SQLException(e.getMessage());
		} finally {
			// 记录日志并关闭数据库链接
			if (logger.isDebugEnabled()) {
				logger.debug("tranExecute -- "
						+ (success ? "success!" : "failed!"));
			}
			if (tranConn != null) {
				try {
					// The connection is closed after commit or rollback, so a handler must not
					// keep using it once tranExecute returns.
					tranConn.close();
				} catch (Exception e) {
					logger.error("tranExecute -- ", e);
				}
				tranConn = null;
			}
		}
		// Reached only after a commit, because the catch block always rethrows.
		return ro;
	}

	/**
	 * 公有执行修改sql语句无参数方法
	 * 
	 * @see BaseDAO#executeUpdate(String, Object[], Connection...)
	 * @param sql
	 *            修改sql语句
	 * @return 影响行数
	 * @throws SQLException
	 *             数据库操作异常
	 */
	protected int executeUpdate(String sql, Connection... connections) throws SQLException {
		// A null parameter array skips binding, so the SQL must contain no '?' placeholders.
		return executeUpdate(sql, null, connections);
	}

	/**
	 * 通用修改操作
	 * 
	 * @param sql
	 *            修改sql语句
	 * @param params
	 *            修改参数
	 * @return 影响行数
	 * @throws SQLException
	 *             数据库操作异常
	 */
	protected int executeUpdate(String sql, Object[] params, Connection... connections)
			throws SQLException {
		Connection conn = null;
		PreparedStatement pstm = null;
		boolean success = false;
		try {
			conn = getConnection(connections);
			pstm = conn.prepareStatement(sql);
			if (params != null) {
				this.setStatement(pstm, params);
			}
			int ri = pstm.executeUpdate();
			// A statement that changes no rows returns 0 and is logged as failed, without
			// throwing.
			if (ri > 0) success = true;
			return ri;
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug(generateOperateMsg(sql, params, success));
			}
			// No result set exists for an update, so null is passed for it.
			closeDB(conn, pstm, null, connections);
		}
	}

	/**
	 * 公有查询操作无参数方法
	 * 
	 * @param <T>
	 *            查询结果对应对象的类型
	 * @see BaseDAO#executeQuery(String, Object[], RowHandler, Connection...)
	 * @return 查询结果返回集合
	 * @throws SQLException
	 *             数据库操作异常
	 */
	protected <T> List<T> executeQuery(String sql, RowHandler<T> rowHandler,
			Connection... connections) throws SQLException {
		return executeQuery(sql, null, rowHandler, connections);
	}

	/**
	 * 通用查询操作
	 * 
	 * @param <T>
	 *            查询结果对应对象的类型
	 * @param sql
	 *            查询sql
	 * @param params
	 *            查询参数
	 * @param rowHandler
	 *            查询结果处理
	 * @return 查询结果对应对象的集合
	 * @throws SQLException
	 *             数据库操作异常
	 */
	protected <T> List<T> executeQuery(String sql, Object[] params,
			RowHandler<T> rowHandler, Connection... connections)
			throws SQLException {
		// Created before the try block, so a query with no rows returns an empty list, not null.
		List<T> returnList = new ArrayList<T>();
		Connection conn = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		boolean success = false;
		try {
			conn = getConnection(connections);
			pstm = conn.prepareStatement(sql);
			if (params != null) {
				this.setStatement(pstm, params);
			}
			rs = pstm.executeQuery();
			while (rs.next()) {
				// The handler is called once per row with the cursor already positioned, and
				// should read the current row without moving the cursor.
				returnList.add(rowHandler.processRow(rs));
			}
			// Set only after every row is mapped, so an exception from the handler is logged as a
			// failure.
			success = true;
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug(generateOperateMsg(sql, params, success));
			}
			closeDB(conn, pstm, rs, connections);
		}
		return returnList;
	}

	/**
	 * 查询语句数目方法
	 * 
	 * @param sql
	 *            查询sql
	 * @return 查询语句执行出来的数目
	 * @throws SQLException
	 *             数据库操作异常
	 */
	protected int executeQueryCount(String sql, Connection... connections)
			throws SQLException {
		return executeQueryCount(sql, null, connections);
	}

	/**
	 * 通用查询语句数目方法
	 * 
	 * @param sql
	 *            查询语句
	 * @param params
	 *            查询参数
	 * @return 查询语句执行结果数目
	 * @throws SQLException
	 *             数据库操作异常
	 */
	protected int executeQueryCount(String sql, Object[] params,
			Connection... connections) throws SQLException {
		// The count is whatever CountRowHandler maps from the first result row, fetched through
		// findUniqueResult and then unboxed.
		return findUniqueResult(sql, params, new CountRowHandler(), connections)
				.intValue();
	}

	/**
	 * setStatement方法用于为PreparedStatement指定参数
	 * 
	 * @param pstm
	 *            PreparedStatement对象
	 * @param params
	 *            指定的操作参数
	 * @throws SQLException
	 *             数据库操作异常
	 */
	protected void setStatement(PreparedStatement pstm, Object[] params)
			throws SQLException {
		// JDBC parameter indexes start at 1, hence i + 1. For example, {5, "a", null} becomes
		// setInt(1, 5), setString(2, "a") and setNull(3, VARCHAR).
		for (int i = 0; i < params.length; i++) {
			// 参数为null时，使用 pstm.setNull(i+1, Types.VARCHAR);方法设置
			if (params[i] instanceof Boolean) {
				pstm.setBoolean(i + 1, ((Boolean) params[i]).booleanValue());
			} else if (params[i] instanceof Integer) {
				pstm.setInt(i + 1, ((Integer) params[i]).intValue());
			} else if (params[i] instanceof Long) {
				pstm.setLong(i + 1, ((Long) params[i]).longValue());
			} else if (params[i] instanceof String) {
				pstm.setString(i + 1, (String) params[i]);
			} else if (params[i] instanceof Date) {
				// Any java.util.Date, including java.sql subclasses, is bound as a Timestamp with
				// its milliseconds kept.
				pstm.setTimestamp(i + 1, new Timestamp(((Date) params[i])
						.getTime()));
			} else if (params[i] == null) {
				// A null value is always declared as a VARCHAR null, whatever the column type.
				pstm.setNull(i + 1, Types.VARCHAR);
			} else {
				// Other types, such as Double or BigDecimal, are left to the driver's setObject
				// mapping.
				pstm.setObject(i + 1, params[i]);
			}
		}
	}

	/**
	 * 关闭Connection、Statement、ResultSet方法
	 * 
	 * @param conn
	 *            Connection对象
	 * @param stmt
	 *            Statement对象
	 * @param rs
	 *            ResultSet对象
	 */
	protected void closeDB(Connection conn, Statement stmt, ResultSet rs) {
		// 关闭结果集对象
		if (rs != null) {
			// Close errors are swallowed so later resources still get closed; the order is result
			// set, then statement, then connection.
			try {
				rs.close();
			} catch (Exception e) {
			}
			// Clearing these parameters affects only this method's local copies, not the caller's
			// variables.
			rs = null;
		}

		// 关闭PreparedStatement或者Statement对象
		if (stmt != null) {
			try {
				stmt.close();
			} catch (Exception e) {
			}
			stmt = null;
		}

		// 关闭数据库连接
		if (conn != null) {
			try {
				conn.close();
			} catch (Exception e) {
			}
			conn = null;
		}
	}

	/**
	 * 无参数查询结果中的第一个对象
	 * 
	 * @see BaseDAO#findUniqueResult(String, Object[], RowHandler, Connection...)
	 */
	protected <T> T findUniqueResult(String sql, RowHandler<T> rowHandler,
			Connection... connections) throws SQLException {
		return findUniqueResult(sql, null, rowHandler, connections);
	}

	/**
	 * 根据sql查询语句获取查询结果中的第一个对象
	 * 
	 * @return 查询结果对象，无结果时返回null
	 */
	protected <T> T findUniqueResult(String sql, Object[] params,
			RowHandler<T> rowHandler, Connection... connections)
			throws SQLException {
		List<T> list = executeQuery(sql, params, rowHandler, connections);
		// Only the first row is kept; any further rows are read and discarded, and no rows yields
		// null.
		if (list == null || list.size() == 0) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * 根据sql查询语句获取查询结果中的第一个Model对象
	 * 
	 * @param sql
	 *            sql语句
	 * @return 查询结果Model对象，无结果时返回null
	 */
	protected Object findUniqueResult(String sql,
			Class<? extends Object> modelClass,
			Connection... connections) throws SQLException {
		// Uses the reflective bean-mapping query, so each column becomes a property on a new
		// modelClass instance.
		List<Object> list = executeQuery(sql, modelClass, connections);
		if (list == null || list.size() == 0) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * 通用执行查询sql语句
	 * 
	 * @param sql
	 *            执行查询sql语句
	 * @param modelClass
	 *            查询结果映射对象
	 * @return 查询结果数据集合
	 * @throws SQLException
	 *             数据库链接操作异常
	 */
	protected List<Object> executeQuery(String sql,
			Class<? extends Object> modelClass,
			Connection... connections) throws SQLException {
		List<Object> returnList = new ArrayList<Object>();
		Constructor<? extends Object> constructor = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;
		boolean success = false;
		try {
			// The model class must have a public no-argument constructor; the lookup failure is
			// rethrown as an SQLException below.
			constructor = modelClass.getConstructor();
			conn = getConnection(connections);
			stmt = conn.createStatement();
			// The SQL runs exactly as given through a plain Statement, with no parameter binding.
			rs = stmt.executeQuery(sql);
			rsmd = rs.getMetaData();
			while (rs.next()) {
				Object obj = constructor.newInstance();
				// Each column sets the property named by its lowercased column name, so a column
				// USER_NAME sets property "user_name" through BeanUtils.
				for (int i = 1; i <= rsmd.getColumnCount(); i++) {
					int columnType = rsmd.getColumnType(i);
					String columnName = rsmd.getColumnName(i).toLowerCase(); // 字段名小写
					if (columnType == Types.TIMESTAMP
							|| columnType == Types.TIME
							|| columnType == Types.DATE) {
						// 日期时间类型按Timestamp读取后转为Date
						Timestamp ts = rs.getTimestamp(i);
						// A null date column leaves the property at the value the constructor gave
						// it.
						if (ts != null) {
							Date date = new Date(ts.getTime());
							BeanUtils.setProperty(obj, columnName, date);
						}
					} else {
						// Non-date values are read as strings, and BeanUtils converts them to the
						// property's declared type.
						BeanUtils.setProperty(obj, columnName, rs.getString(i));
					}
				}
				returnList.add(obj);
			}
			success = true;
		} catch (Exception e) {
			// Every failure, including SQL errors and reflection errors, is rethrown as a new
			// SQLException that keeps only the message.
			throw new SQLException(e.getMessage());
		} finally {
			if (logger.isDebugEnabled()) {
				logger.debug(generateOperateMsg(sql, null, success));
			}
			closeDB(conn, stmt, rs, connections);
		}
		return returnList;
	}

	/**
	 * Builds the debug line by replacing each '?' in turn with the next parameter's string form.
	 * For example, "update t set a=? where id=?" with {1, 7} gives "update t set a=1 where id=7 |
	 * operate success!".
	 */
	private String generateOperateMsg(String sql, Object[] paras,
			boolean isSuccess) {
		StringBuilder strBuilder = new StringBuilder();
		int index = 0;
		for (int i = 0; i < sql.length(); i++) {
			if ('?' == sql.charAt(i)) {
				strBuilder.append(paras[index]);
				index++;
			} else {
				strBuilder.append(sql.charAt(i));
			}
		}
		if (isSuccess) {
			strBuilder.append(" | operate success!");
		} else {
			strBuilder.append(" | operate fail!");
		}
		return strBuilder.toString();
	}
	
	/**
	 * 私有化获取数据库链接方法
	 * 
	 * @param transConn
	 *            事务数据库链接
	 * @return 数据库链接
	 * @throws SQLException
	 *             数据库链接失败
	 */
	private Connection getConnection(Connection... transConn) throws SQLException {
		// Only the first supplied connection is used; any further arguments are ignored.
		if (transConn != null && transConn.length > 0) return transConn[0];
		return connectDB.getConnection();
	}

	/**
	 * 私有化关闭数据库链接方法，传入事务链接时不关闭链接
	 * 
	 * @param conn
	 *            数据库链接
	 * @param ps
	 *            处理数据库sql语句对象
	 * @param rs
	 *            查询数据库结果集
	 * @param transConn
	 *            事务数据库链接
	 */
	private void closeDB(Connection conn, Statement ps, ResultSet rs,
			Connection[] transConn) {
		// Clearing the connection here makes the shared close skip a caller-supplied connection
		// while still closing the statement and result set.
		if (transConn != null && transConn.length > 0)  conn = null;
		closeDB(conn, ps, rs);
	}

	/**
	 * 数据库连接池get方法
	 * 
	 * @return 数据库连接池对象
	 */
	public ConnectDB getConnectDB() {
		return connectDB;
	}

	/**
	 * 数据库连接池set方法
	 * 
	 * @param connectDB
	 *            数据库连接池对象
	 */
	public void setConnectDB(ConnectDB connectDB) {
		// Must be set before any helper that opens its own connection, or before tranExecute is
		// called.
		this.connectDB = connectDB;
	}


	public static void main(String[] args) {
		
		
	}

	
}
