/*
 * Pairs a WHERE clause with the values for its placeholders; the DAOs' getWhereAndSql methods
 * return it, so paramList order must follow the clause.
 */
package com.netease.mail.coupon.dao.base.query;

import java.util.List;

/**
 * 存储层查询条件的bean：WHERE子句及其参数
 */
public class QueryMap {

    private String where;
    private List<Object> paramList;

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public List<Object> getParamList() {
        return paramList;
    }

    public void setParamList(List<Object> paramList) {
        this.paramList = paramList;
    }

}
