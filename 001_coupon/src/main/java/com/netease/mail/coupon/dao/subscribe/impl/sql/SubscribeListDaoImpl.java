/*
 * Data access for subscription list rows, each tying a member to a target id under a numeric type.
 * The two builder methods turn the set fields of a condition object into aligned fragment and
 * value lists for PolicyGenericDaoImpl. The three custom methods issue raw SQL scoped by MemberId
 * and Type, through queryObjects or the sql manager.
 */
package com.netease.mail.coupon.dao.subscribe.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.subscribe.SubscribeListDao;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeList;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SubscribeListDaoImpl extends PolicyGenericDaoImpl<SubscribeList> implements SubscribeListDao {
    private static final Logger log = Logger.getLogger(SubscribeListDaoImpl.class);

    /**
     * Conditions are added in the fixed order Id, MemberId, TargetId, Type. Each fragment has
     * exactly one placeholder, matched by the value at the same index.
     */
    @Override
    public QueryMap getWhereAndSql(SubscribeList conditionDO) {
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
            // Without a member id, only a warning is logged and the remaining conditions are still
            // used.
            log.warn("policyId MemberId is null");
        }

        if (conditionDO.getTargetId() != null) {
            sqlList.add("TargetId = ?");
            valueList.add(conditionDO.getTargetId());
        }

        if (conditionDO.getType() != null) {
            sqlList.add("Type = ?");
            valueList.add(conditionDO.getType());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * Only TargetId and Type can change, and null fields are skipped. ModifyTime is always set,
     * and the row is located by id and member id.
     */
    @Override
    public UpdateMap getUpdateSql(SubscribeList conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (conditionDO.getTargetId() != null) {
            columnList.add("TargetId");
            columnValueList.add(conditionDO.getTargetId());
        }

        if (conditionDO.getType() != null) {
            columnList.add("Type");
            columnValueList.add(conditionDO.getType());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        return super.getUpdateMap(conditionDO.getId(), conditionDO.getMemberId(), columnList, columnValueList);
    }

    @Override
    public List<SubscribeList> getAllTargetIds(long memberId, int type) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        // Sorting by ascending Id keeps the result order stable between calls.
        sb.append(" WHERE MemberId=? AND Type=? ORDER BY Id ASC");
        params.add(memberId);
        params.add(type);
        return queryObjects(sb.toString(), params);
    }

    /**
     * Deletes every row for the member and type and returns the affected-row count from
     * updateRecords.
     */
    @Override
    public int batchDeleteAllTargetId(long memberId, int type) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND Type=?");
        params.add(memberId);
        params.add(type);
        return getSqlManager().updateRecords(sb.toString(), params);
    }

    @Override
    public int batchDeleteTargetId(long memberId, int type, Long[] targetIds) {
        // A null or empty array returns 0 before any SQL is built, since an empty IN () list is
        // not valid SQL.
        if (targetIds == null || targetIds.length == 0) {
            return 0;
        }
        List<Object> params = new ArrayList<Object>();
        List<String> marks = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND Type=?");
        params.add(memberId);
        params.add(type);
        // Adds one placeholder per id. For ids {5, 9} the statement ends "AND TargetId IN (?,?)"
        // with params [memberId, type, 5, 9].
        for (Long targetId : targetIds) {
            marks.add("?");
            params.add(targetId);
        }
        sb.append(" AND TargetId IN (").append(StringUtils.join(marks, ",")).append(")");
        return getSqlManager().updateRecords(sb.toString(), params);
    }
}
