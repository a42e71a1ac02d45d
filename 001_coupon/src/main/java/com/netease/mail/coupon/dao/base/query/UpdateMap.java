/*
 * Carries one row's update request: an id, a policy value, and two arrays for column names and
 * their new values. Each setter stores the given reference directly, and each getter returns that
 * same reference.
 */
package com.netease.mail.coupon.dao.base.query;

/**
 * 为了支持一些存储层中Update修改一些属性的批量更新数据updateMap的bean
 */
public class UpdateMap {

    private Long id;
    /**
     * Typed as Object, so any value type can be stored here.
     */
    private Object policyId;
    /**
     * The column-name and column-value arrays are set separately, and nothing here relates their
     * lengths.
     */
    private String[] columns;
    private Object[] columnsValues;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Object getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Object policyId) {
        this.policyId = policyId;
    }

    public String[] getColumns() {
        return columns;
    }

    public void setColumns(String[] columns) {
        this.columns = columns;
    }

    public Object[] getColumnsValues() {
        return columnsValues;
    }

    public void setColumnsValues(Object[] columnsValues) {
        this.columnsValues = columnsValues;
    }

}
