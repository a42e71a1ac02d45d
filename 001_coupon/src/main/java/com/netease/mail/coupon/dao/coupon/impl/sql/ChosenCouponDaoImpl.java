/*
 * Builds SQL condition fragments, update fragments and read queries for ChosenCoupon rows on top
 * of PolicyGenericDaoImpl. getWhereAndSql and getUpdateSql add a column only for each non-null
 * field of the passed object and hand the lists to the inherited map builders. getUpdateSql also
 * keys the update by Id and CouponId. The four finders build SELECTs against the configured table
 * name and keep only rows whose DeleteTime is 0. Three of them sort rows into current, upcoming
 * and past by comparing StartTime and EndTime with the clock in milliseconds.
 */
package com.netease.mail.coupon.dao.coupon.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.coupon.ChosenCouponDao;
import com.netease.mail.coupon.meta.po.coupon.ChosenCoupon;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("chosenCouponDao")
public class ChosenCouponDaoImpl extends PolicyGenericDaoImpl<ChosenCoupon> implements ChosenCouponDao {
    private static final Logger log = Logger.getLogger(ChosenCouponDaoImpl.class);

    @Override
    public QueryMap getWhereAndSql(ChosenCoupon conditionDO) {
        // sqlList and valueList stay index-aligned: each placeholder condition is added together
        // with its value, so the i-th ? binds to the i-th value.
        List<String> sqlList = new ArrayList<>();
        List<Object> valueList = new ArrayList<>();
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if (conditionDO.getCouponId() != null) {
            sqlList.add("CouponId = ?");
            valueList.add(conditionDO.getCouponId());
        } else {
            // A missing CouponId only logs a warning; the condition is still built without
            // CouponId, so it can match rows under any coupon.
            log.warn("policyId CouponId is null");
        }
        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        }
        if (conditionDO.getDeleteTime() != null){
            sqlList.add("DeleteTime = ?");
            valueList.add(conditionDO.getDeleteTime());
        }
        if(conditionDO.getCdnStatus() != null){
            sqlList.add("CdnStatus = ?");
            valueList.add(conditionDO.getCdnStatus());
        }
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    @Override
    public UpdateMap getUpdateSql(ChosenCoupon conditionDO){
        // Only non-null fields become SET columns, so a field left null keeps its stored value
        // rather than being cleared.
        List<String> columnList = new ArrayList<>();
        List<Object> columnValueList = new ArrayList<>();
        if (conditionDO.getDescription() != null) {
            columnList.add("Description");
            columnValueList.add(conditionDO.getDescription());
        }
        if (conditionDO.getImagePath() != null){
            columnList.add("ImagePath");
            columnValueList.add(conditionDO.getImagePath());
        }
        if (conditionDO.getDeleteTime() != null){
            columnList.add("DeleteTime");
            columnValueList.add(conditionDO.getDeleteTime());
        }
        if (conditionDO.getSequence() != null){
            columnList.add("Sequence");
            columnValueList.add(conditionDO.getSequence());
        }
        if (conditionDO.getStartTime() != null){
            columnList.add("StartTime");
            columnValueList.add(conditionDO.getStartTime());
        }
        if (conditionDO.getEndTime() != null){
            columnList.add("EndTime");
            columnValueList.add(conditionDO.getEndTime());
        }
        if (conditionDO.getCdnStatus() != null){
            columnList.add("CdnStatus");
            columnValueList.add(conditionDO.getCdnStatus());
        }

        // ModifyTime is added unconditionally with the current milliseconds, so every update
        // writes it even when no other field is set.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        // Id and CouponId are passed apart from the column lists and are not among the SET
        // columns.
        return super.getUpdateMap(conditionDO.getId(), conditionDO.getCouponId(), columnList, columnValueList);
    }

    @Override
    public List<ChosenCoupon> find() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        // Applies no time filter: returns every row with DeleteTime 0, most recently modified
        // first.
        sb.append(" WHERE DeleteTime=0 order by ModifyTime desc");

        return queryListOrIds(sb.toString());
    }

    @Override
    public List<ChosenCoupon> findByCurrent() {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();

        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE endTime > ?");
        // The clock is read twice, so the two bounds can differ by a few milliseconds. Both
        // comparisons are strict: with now = 1000, a row with StartTime 1000 and EndTime 2000 is
        // not returned here.
        params.add(System.currentTimeMillis());
        sb.append(" AND startTime < ? AND DeleteTime=0");
        params.add(System.currentTimeMillis());
        sb.append(" ORDER BY Sequence ASC,ModifyTime desc");

        // Rows with equal Sequence fall back to the latest ModifyTime first.
        return queryObjects(sb.toString(), params);
    }

    @Override
    public List<ChosenCoupon> findByToBeOnline() {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();

        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        // A row whose StartTime equals the current milliseconds is excluded here as well as from
        // findByCurrent.
        sb.append(" WHERE startTime > ? AND DeleteTime=0");
        params.add(System.currentTimeMillis());
        sb.append(" ORDER BY Sequence ASC,ModifyTime desc");

        return queryObjects(sb.toString(), params);
    }

    @Override
    public List<ChosenCoupon> findByHistory() {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();

        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        // A row whose EndTime equals the current milliseconds appears in none of the three
        // time-based lists.
        sb.append(" WHERE endTime < ? AND DeleteTime=0");
        params.add(System.currentTimeMillis());
        sb.append(" ORDER BY Sequence ASC,ModifyTime desc");

        return queryObjects(sb.toString(), params);
    }
}
