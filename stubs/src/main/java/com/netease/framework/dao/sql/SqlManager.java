/*
 * Stand-in for the NetEase DAO framework's SqlManager (not served by any registry).
 * Runs SQL with bound parameters on the connection of the DBTransactionManager: the one
 * bound to the thread inside a transaction, else a fresh autocommit one closed after use.
 */
package com.netease.framework.dao.sql;

import com.netease.dbsupport.transaction.DBTransactionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class SqlManager {

    private static final Logger log = Logger.getLogger(SqlManager.class);

    interface RowMapper<T> {
        T map(ResultSet rs) throws SQLException;
    }

    private interface Work<T> {
        T run(PreparedStatement ps) throws SQLException;
    }

    private DBTransactionManager transactionManager;

    public void setTransactionManager(DBTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }

    public int updateRecords(String sql, List<Object> params) {
        return updateRecords(sql, params.toArray());
    }

    public int updateRecords(String sql, Object... params) {
        return run(sql, params, false, ps -> ps.executeUpdate());
    }

    /** First column of the first row as a number; 0 when there is none. */
    public Long queryCount(String sql, List<Object> params) {
        return queryCount(sql, params.toArray());
    }

    public Long queryCount(String sql, Object... params) {
        Long n = queryObjectId(sql, params);
        return n == null ? 0L : n;
    }

    /** First column of the first row as a Long, null if there is no row or it is NULL. */
    public Long queryObjectId(String sql, Object... params) {
        List<Long> list = query(sql, params, rs -> {
            Object v = rs.getObject(1);
            return v == null ? null : v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString());
        });
        return list.isEmpty() ? null : list.get(0);
    }

    <T> List<T> query(String sql, Object[] params, RowMapper<T> mapper) {
        return run(sql, params, false, ps -> {
            List<T> list = new ArrayList<T>();
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                list.add(mapper.map(rs));
            }
            return list;
        });
    }

    /** Runs an INSERT; key[0] gets the generated key, if any. Returns the row count. */
    int insert(String sql, Object[] params, Long[] key) {
        return run(sql, params, true, ps -> {
            int n = ps.executeUpdate();
            ResultSet rs = ps.getGeneratedKeys();
            if (rs.next()) {
                key[0] = rs.getLong(1);
            }
            return n;
        });
    }

    private <T> T run(String sql, Object[] params, boolean keys, Work<T> work) {
        if (log.isDebugEnabled()) {
            log.debug(sql + " " + Arrays.toString(params));
        }
        Connection conn = transactionManager.getConnection();
        try (PreparedStatement ps = keys ? conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)
                : conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                Object p = params[i];
                if (p == null) {
                    ps.setNull(i + 1, Types.VARCHAR);
                } else if (p instanceof Enum) {
                    ps.setString(i + 1, ((Enum<?>) p).name());
                } else if (p.getClass() == java.util.Date.class) {
                    ps.setTimestamp(i + 1, new Timestamp(((java.util.Date) p).getTime()));
                } else {
                    ps.setObject(i + 1, p);
                }
            }
            return work.run(ps);
        } catch (SQLException e) {
            log.error("sql failed: " + sql, e);
            throw new IllegalStateException("sql failed: " + sql + ": " + e.getMessage(), e);
        } finally {
            transactionManager.releaseConnection(conn);
        }
    }
}
