/*
 * Builds query and update fragments for subscription task rows through GenericDaoImpl, which needs
 * no member id, unlike the policy DAOs. Queries can filter by Id, BusinessId, CouponId and Status.
 * Updates touch only Status plus ModifyTime.
 */
package com.netease.mail.coupon.dao.subscribe.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.subscribe.SubscribeTaskDao;
import com.netease.mail.coupon.meta.po.subscribe.SubscribeTask;

import java.util.ArrayList;
import java.util.List;

public class SubscribeTaskDaoImpl extends GenericDaoImpl<SubscribeTask> implements SubscribeTaskDao {

    /**
     * Each non-null field adds one placeholder fragment and its value at the same position. With
     * every field null, both lists are empty.
     */
    @Override
    public QueryMap getWhereAndSql(SubscribeTask conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();

        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }

        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        }

        if (conditionDO.getCouponId() != null) {
            sqlList.add("CouponId = ?");
            valueList.add(conditionDO.getCouponId());
        }

        if (conditionDO.getStatus() != null) {
            sqlList.add("Status = ?");
            valueList.add(conditionDO.getStatus());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * ModifyTime is appended unconditionally, so even a condition object with a null Status
     * produces a one-column update.
     */
    @Override
    public UpdateMap getUpdateSql(SubscribeTask conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (conditionDO.getStatus() != null) {
            columnList.add("Status");
            columnValueList.add(conditionDO.getStatus());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        // Rows are addressed by id only.
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }
}
