/*
 * Stand-in for NetEase dbsupport's IDBTransactionManager (not served by any registry):
 * autocommit off = a transaction is open on this thread.
 */
package com.netease.dbsupport.transaction;

public interface IDBTransactionManager {

    boolean getAutoCommit();

    void setAutoCommit(boolean autoCommit);

    void commit();

    void rollback();
}
