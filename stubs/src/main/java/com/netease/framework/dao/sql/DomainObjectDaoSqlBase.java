/*
 * Stand-in for the NetEase DAO framework's DomainObjectDaoSqlBase (not served by any
 * registry): JDBC DAO of one unsharded table keyed by Id, through SqlManager. The table is
 * objectConfig.tableName, else the entity's simple class name; the entity class is
 * the type argument the concrete DAO gives this class.
 */
package com.netease.framework.dao.sql;

import com.netease.framework.dao.DomainObjectDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public abstract class DomainObjectDaoSqlBase<E> implements DomainObjectDao<E> {

    private SqlManager sqlManager;
    private ObjectConfig objectConfig;

    public SqlManager getSqlManager() {
        return sqlManager;
    }

    public void setSqlManager(SqlManager sqlManager) {
        this.sqlManager = sqlManager;
    }

    public ObjectConfig getObjectConfig() {
        objectConfig = BeanSupport.complete(objectConfig, entityClass());
        return objectConfig;
    }

    public void setObjectConfig(ObjectConfig objectConfig) {
        this.objectConfig = objectConfig;
    }

    @Override
    public int add(E o) {
        return BeanSupport.insert(sqlManager, table(), o);
    }

    @Override
    public boolean deleteById(long id) {
        return sqlManager.updateRecords("DELETE FROM " + table() + " WHERE Id=?", id) > 0;
    }

    @Override
    public E getById(long id) {
        return queryObject("SELECT * FROM " + table() + " WHERE Id=?", id);
    }

    @Override
    public List<E> getAll() {
        return queryObjects("SELECT * FROM " + table());
    }

    @Override
    public boolean update(E o) {
        return BeanSupport.updateAll(sqlManager, table(), o) > 0;
    }

    public int updateColumnValues(long id, String[] columns, Object[] values) {
        return BeanSupport.update(sqlManager, table(), columns, values, " WHERE Id=?", id);
    }

    public List<E> queryObjects(String sql, List<Object> params) {
        return queryObjects(sql, params.toArray());
    }

    public List<E> queryObjects(String sql, Object... params) {
        return sqlManager.query(sql, params, new SqlManager.RowMapper<E>() {
            public E map(ResultSet rs) throws SQLException {
                return getObjectFromRs(rs);
            }
        });
    }

    public List<E> queryListOrIds(String sql, List<Object> params) {
        return queryObjects(sql, params.toArray());
    }

    public List<E> queryListOrIds(String sql, Object... params) {
        return queryObjects(sql, params);
    }

    public E queryObject(String sql, List<Object> params) {
        return queryObject(sql, params.toArray());
    }

    public E queryObject(String sql, Object... params) {
        List<E> list = queryObjects(sql, params);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The current row as an entity: each column goes to the setter of the same name. */
    public E getObjectFromRs(ResultSet rs) throws SQLException {
        return BeanSupport.toBean(rs, entityClass());
    }

    @SuppressWarnings("unchecked")
    private Class<E> entityClass() {
        return (Class<E>) BeanSupport.entityClass(getClass(), DomainObjectDaoSqlBase.class);
    }

    private String table() {
        return getObjectConfig().getTableName();
    }
}
