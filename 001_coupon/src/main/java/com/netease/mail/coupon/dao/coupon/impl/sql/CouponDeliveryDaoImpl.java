/*
 * Maps CouponDelivery rows to SQL: a template becomes equality conditions on Id, CouponId and
 * BusinessId, or a partial update of the date and time columns. deleteByCouponId removes every row
 * of a coupon. Updates are passed with Id alone, unlike the coupon DAO, which also passes
 * BusinessId.
 */
package com.netease.mail.coupon.dao.coupon.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.coupon.CouponDeliveryDao;
import com.netease.mail.coupon.meta.po.coupon.CouponDelivery;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CouponDeliveryDaoImpl extends GenericDaoImpl<CouponDelivery> implements CouponDeliveryDao {

    /**
     * Null ids are skipped, so an empty template adds no conditions and each set id narrows the
     * match.
     */
    @Override
    public QueryMap getWhereAndSql(CouponDelivery conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();

        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }

        if (conditionDO.getCouponId() != null) {
            sqlList.add("CouponId = ?");
            valueList.add(conditionDO.getCouponId());
        }

        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * StartDate and EndDate are skipped when blank, and StartTime and EndTime when null, so none
     * of them can be cleared through this path; ModifyTime is always set.
     */
    @Override
    public UpdateMap getUpdateSql(CouponDelivery conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (StringUtils.isNotBlank(conditionDO.getStartDate())) {
            columnList.add("StartDate");
            columnValueList.add(conditionDO.getStartDate());
        }

        if (StringUtils.isNotBlank(conditionDO.getEndDate())) {
            columnList.add("EndDate");
            columnValueList.add(conditionDO.getEndDate());
        }

        if (conditionDO.getStartTime() != null) {
            columnList.add("StartTime");
            columnValueList.add(conditionDO.getStartTime());
        }

        if (conditionDO.getEndTime() != null) {
            columnList.add("EndTime");
            columnValueList.add(conditionDO.getEndTime());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

    /**
     * Deletes all rows for the coupon; true when at least one row was removed, false when none
     * matched.
     */
    @Override
    public Boolean deleteByCouponId(Long couponId) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE CouponId = ?");

        return getSqlManager().updateRecords(sb.toString(), couponId) > 0;
    }
}
