/*
 * Builds and runs SQL SELECT, COUNT and paged queries for one table, taking the WHERE clause and
 * its positional parameters from a subclass's getWhereAndSql. A subclass maps its entity to a
 * QueryMap or UpdateMap, usually through the getWhereAndQueryMap and getUpdateMap helpers. The
 * find overloads all end in the three-argument form. update hands an UpdateMap to
 * updateColumnValues, which is keyed by id and policy id.
 */
package com.netease.mail.coupon.dao.base;

import com.netease.framework.dao.sql.PolicyObjectDaoSqlBase;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.page.PageConditionMap;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public abstract class PolicyGenericDaoImpl<E> extends PolicyObjectDaoSqlBase<E> implements PolicyGenericDao<E> {

    /**
     * Must return a where string that is empty or starts with a space, plus values in placeholder
     * order, because it is appended right after the table name.
     */
    public abstract QueryMap getWhereAndSql(E obj);

    public abstract UpdateMap getUpdateSql(E obj);

    @Override
    public List<E> find(E obj, String order, String limt) {

        // A blank order becomes empty text so that no null is joined into the SQL string.
        if (StringUtils.isBlank(order)) {

            order = "";
        }

        if (StringUtils.isBlank(limt)) {
            limt = "";
        }

        QueryMap query = getWhereAndSql(obj);

        // Order and limit are pasted in as raw text; only the where values are bound. For example,
        // where " WHERE a = ?" with order "ORDER BY id" gives "SELECT * FROM t WHERE a = ? ORDER
        // BY id ".
        String sql = "SELECT * FROM " + this.getObjectConfig().getTableName()
                + query.getWhere() + " " + order + " " + limt;

        return this.queryObjects(sql, query.getParamList());
    }

    @Override
    public List<E> find(E obj, String order) {
        return this.find(obj, order, null);
    }

    @Override
    public List<E> find(E obj) {
        return this.find(obj, null, null);
    }

    @Override
    public boolean update(E obj) {
        UpdateMap update = getUpdateSql(obj);
        return this.updateColumnValues(update.getId(), update.getPolicyId(),
                update.getColumns(), update.getColumnsValues());
    }

    @Override
    public Long count(E obj) {

        QueryMap query = getWhereAndSql(obj);

        // Uses the same where clause as find, without order or limit, so the count matches the
        // rows that an unpaged find would return.
        String sql = "SELECT COUNT(*) FROM " + this.getObjectConfig()
                .getTableName() + query.getWhere();
        Long c = this.getSqlManager().queryCount(sql, query.getParamList());

        return c;
    }

    @Override
    public List<E> page(PageConditionMap<E> o, String order) {

        if (StringUtils.isBlank(order)) {

            order = "";
        }

        QueryMap query = getWhereAndSql(o.getObejct());

        PageCondition pageCondition = o.getPageCondition();

        String sql = "SELECT * FROM " + this.getObjectConfig().getTableName() + query
                .getWhere() + " " + order + " LIMIT ? OFFSET ?";

        // The size and offset are added to the QueryMap's own list, so they must follow the where
        // values in the order of the LIMIT ? OFFSET ? placeholders.
        List<Object> paramValues = query.getParamList();

        paramValues.add(pageCondition.getSizePerpage());
        paramValues.add(pageCondition.getPageStart());

        List<E> resortList = this.queryObjects(sql, paramValues);

        return resortList;
    }

    // 构造 QueryMap
    public QueryMap getWhereAndQueryMap(List<String> whereAnd,
            List<Object> whereAndValues) {

        // With no conditions, the single space still separates the table name from the order text
        // that comes after it.
        String where = " ";
        if (CollectionUtils.isNotEmpty(whereAnd)) {

            where =
                    " WHERE " + StringUtils.join(whereAnd, " AND ");
        }

        QueryMap queryMap = new QueryMap();
        queryMap.setWhere(where);
        queryMap.setParamList(whereAndValues);

        return queryMap;
    }

    // 构造 UpdateMap
    public UpdateMap getUpdateMap(Long id, Object policyId,
            List<String> columns, List<Object> columnsValues) {

        UpdateMap updateMap = new UpdateMap();
        updateMap.setId(id);
        updateMap.setPolicyId(policyId);
        // The column and value arrays are parallel: entry i of the values is written to column i,
        // so both lists must be the same length and order.
        updateMap.setColumns(columns.toArray(new String[0]));
        updateMap.setColumnsValues(columnsValues.toArray(new Object[0]));

        return updateMap;
    }

}
