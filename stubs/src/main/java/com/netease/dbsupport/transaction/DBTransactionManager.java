/*
 * Stand-in for NetEase dbsupport's DBTransactionManager (not served by any registry).
 * Binds one JDBC connection of the DataSource per thread: setAutoCommit(false) opens the
 * transaction, commit()/rollback() end its work, setAutoCommit(true) closes it. SqlManager
 * runs on the bound connection, or on a fresh autocommit one outside a transaction.
 */
package com.netease.dbsupport.transaction;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class DBTransactionManager implements IDBTransactionManager {

    private static final Logger log = Logger.getLogger(DBTransactionManager.class);

    private final ThreadLocal<Connection> bound = new ThreadLocal<Connection>();

    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public boolean getAutoCommit() {
        return bound.get() == null;
    }

    @Override
    public void setAutoCommit(boolean autoCommit) {
        Connection conn = bound.get();
        if (!autoCommit && conn == null) {
            conn = getConnection();
            try {
                conn.setAutoCommit(false);
            } catch (SQLException e) {
                close(conn);
                throw new IllegalStateException("cannot start transaction", e);
            }
            bound.set(conn);
        } else if (autoCommit && conn != null) {
            bound.remove();
            try {
                // work not committed by now is dropped (JDBC would commit it on setAutoCommit(true))
                conn.rollback();
                conn.setAutoCommit(true);
            } catch (SQLException e) {
                log.error("cannot end transaction", e);
            } finally {
                close(conn);
            }
        }
    }

    @Override
    public void commit() {
        try {
            if (bound.get() != null) {
                bound.get().commit();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("commit failed", e);
        }
    }

    @Override
    public void rollback() {
        try {
            if (bound.get() != null) {
                bound.get().rollback();
            }
        } catch (SQLException e) {
            // keep the exception that caused the rollback
            log.error("rollback failed", e);
        }
    }

    /** The connection bound to this thread, else a new autocommit one. */
    public Connection getConnection() {
        try {
            return bound.get() != null ? bound.get() : dataSource.getConnection();
        } catch (SQLException e) {
            throw new IllegalStateException("cannot get connection", e);
        }
    }

    /** Closes a connection from getConnection() unless it is the bound one. */
    public void releaseConnection(Connection conn) {
        if (conn != bound.get()) {
            close(conn);
        }
    }

    private static void close(Connection conn) {
        try {
            conn.close();
        } catch (SQLException e) {
            log.error("cannot close connection", e);
        }
    }
}
