/*
 * Builds SQL for subscription config rows on top of PolicyGenericDaoImpl. getWhereAndSql and
 * getUpdateSql turn the set fields of a condition object into parallel column and value lists, and
 * the base class assembles them. updateUserBusinessCount writes its own UPDATE statement instead.
 * Every update path stamps ModifyTime with the current epoch milliseconds.
 */
package com.netease.mail.coupon.dao.subscribe.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.subscribe.SubscribeConfigDao;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SubscribeConfigDaoImpl extends PolicyGenericDaoImpl<SubscribeConfig> implements SubscribeConfigDao {
    private static final Logger log = Logger.getLogger(SubscribeConfigDaoImpl.class);

    /**
     * Each set field adds one "Column = ?" fragment and its value at the same index, so the two
     * lists stay aligned. A null Id or Status, or a blank Email, drops that condition.
     */
    @Override
    public QueryMap getWhereAndSql(SubscribeConfig conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();

        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }

        if (conditionDO.getMemberId() != null) {
            sqlList.add("MemberId = ?");
            valueList.add(conditionDO.getMemberId());
        } else {
            // A missing member id only logs a warning. The MemberId condition is left out and the
            // query goes ahead with the other fields.
            log.warn("policyId MemberId is null");
        }

        if (StringUtils.isNotBlank(conditionDO.getEmail())) {
            sqlList.add("Email = ?");
            valueList.add(conditionDO.getEmail());
        }

        if (conditionDO.getStatus() != null) {
            sqlList.add("Status = ?");
            valueList.add(conditionDO.getStatus());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * Only non-null fields become SET columns, and Email must also be non-blank, so a blank email
     * cannot overwrite a stored one. The row is addressed by both id and member id.
     */
    @Override
    public UpdateMap getUpdateSql(SubscribeConfig conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (StringUtils.isNotBlank(conditionDO.getEmail())) {
            columnList.add("Email");
            columnValueList.add(conditionDO.getEmail());
        }

        if (conditionDO.getSubscribeMonthly() != null) {
            columnList.add("SubscribeMonthly");
            columnValueList.add(conditionDO.getSubscribeMonthly());
        }

        if (conditionDO.getStatus() != null) {
            columnList.add("Status");
            columnValueList.add(conditionDO.getStatus());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        return super.getUpdateMap(conditionDO.getId(), conditionDO.getMemberId(), columnList, columnValueList);
    }

    /**
     * Example: isInc true and count -2 build "UPDATE <table> SET
     * BusinessCount=BusinessCount+?,ModifyTime=? WHERE Id=?" with params [-2, now, id]. With isInc
     * false, the same count is written directly. Params are added in placeholder order, and the
     * WHERE clause uses Id alone.
     */
    @Override
    public boolean updateUserBusinessCount(long id, long count, boolean isInc) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        if (isInc) {
            sb.append(" SET BusinessCount=BusinessCount+?");
        } else {
            sb.append(" SET BusinessCount=?");
        }
        params.add(count);
        sb.append(",ModifyTime=?");
        params.add(System.currentTimeMillis());
        sb.append(" WHERE Id=?");
        params.add(id);

        // Returns true only when exactly one row changed; an unknown id changes no row and so
        // gives false.
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }
}
