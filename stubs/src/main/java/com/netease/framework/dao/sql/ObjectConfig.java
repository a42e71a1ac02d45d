/*
 * Stand-in for the NetEase DAO framework's per-DAO object configuration (not served by any
 * registry; set from Spring XML): table name, policy (shard) column.
 */
package com.netease.framework.dao.sql;

public class ObjectConfig {

    private String tableName;
    private String policyColumn;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getPolicyColumn() {
        return policyColumn;
    }

    public void setPolicyColumn(String policyColumn) {
        this.policyColumn = policyColumn;
    }
}
