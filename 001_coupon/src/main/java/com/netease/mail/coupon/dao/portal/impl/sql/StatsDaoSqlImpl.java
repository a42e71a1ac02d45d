/*
 * Keeps per-id counters of coupons and saved money with single MySQL INSERT ... ON DUPLICATE KEY
 * UPDATE statements, so a missing row is created and an existing one is changed in one round trip.
 * addCoupon adds to the stored totals, while the addCouponWithoutIncre overloads overwrite them.
 * Non-positive inputs return false before any SQL runs. Otherwise success comes from the
 * affected-row count returned by the SQL manager.
 */
package com.netease.mail.coupon.dao.portal.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.portal.StatsDao;
import com.netease.mail.coupon.meta.po.portal.Stats;

import java.util.ArrayList;
import java.util.List;

public class StatsDaoSqlImpl extends GenericDaoImpl<Stats> implements
        StatsDao {

    /**
     * Adds couponInc and savedMoney to the row for id, creating the row with those values if
     * absent. A row holding 3 coupons and 50 saved, called with (id, 2, 10), ends at 5 and 60.
     * Both arguments must be non-null, since the comparison unboxes them.
     */
    public boolean addCoupon(Long id, Integer couponInc, Integer savedMoney) {
        if (couponInc <= 0 || savedMoney <= 0)
            return false;
        final List<Object> params = new ArrayList<Object>();
        final StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO ").append(
                this.getObjectConfig().getTableName());
        sb.append("(Id," + "CouponCount,SavedMoney)");
        sb.append(" VALUES(?,?,?) ");
        params.add(id);
        params.add(couponInc);
        params.add(savedMoney);
        // The increments are bound a second time because the UPDATE branch has its own two
        // placeholders after the three in VALUES.
        sb.append(" ON DUPLICATE KEY UPDATE ");
        sb.append(" CouponCount=CouponCount+?, SavedMoney=SavedMoney+?");
        params.add(couponInc);
        params.add(savedMoney);
        return super.getSqlManager().updateRecords(sb.toString(), params) >= 1;
    }

    /**
     * Sets CouponCount and SavedMoney to the given totals rather than adding to them. Either value
     * at or below zero returns false with no write.
     */
    public boolean addCouponWithoutIncre(Long id, Long couponCount,
            Long savedMoney) {
        if (couponCount <= 0 || savedMoney <= 0)
            return false;
        final List<Object> params = new ArrayList<Object>();
        final StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO ").append(
                this.getObjectConfig().getTableName());
        sb.append("(Id," + "CouponCount,SavedMoney)");
        sb.append(" VALUES(?,?,?) ");
        params.add(id);
        params.add(couponCount);
        params.add(savedMoney);
        sb.append(" ON DUPLICATE KEY UPDATE ");
        sb.append(" CouponCount=?, SavedMoney=?");
        params.add(couponCount);
        params.add(savedMoney);
        return super.getSqlManager().updateRecords(sb.toString(), params) > 0;
    }

    /**
     * Overwrites only SavedMoney. On insert, CouponCount is not supplied, so its value comes from
     * the table.
     */
    public boolean addCouponWithoutIncre(Long id, Long savedMoney) {
        if (savedMoney <= 0)
            return false;
        final List<Object> params = new ArrayList<Object>();
        final StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO ").append(
                this.getObjectConfig().getTableName());
        sb.append("(Id," + "SavedMoney)");
        sb.append(" VALUES(?,?) ");
        params.add(id);
        params.add(savedMoney);
        sb.append(" ON DUPLICATE KEY UPDATE ");
        sb.append(" SavedMoney=?");
        params.add(savedMoney);
        return super.getSqlManager().updateRecords(sb.toString(), params) > 0;
    }

    public QueryMap getWhereAndSql(Stats conditionDO) {
        final List<String> sqlList = new ArrayList<String>();
        final List<Object> valueList = new ArrayList<Object>();
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * Unlike the upsert methods, this path goes through getUpdateMap and also stamps ModifyTime.
     */
    public UpdateMap getUpdateSql(Stats conditionDO) {
        final List<String> columnList = new ArrayList<String>();
        final List<Object> columnValueList = new ArrayList<Object>();
        if (conditionDO.getCouponCount() != null) {
            columnList.add("CouponCount");
            columnValueList.add(conditionDO.getCouponCount());
        }
        if (conditionDO.getSavedMoney() != null) {
            columnList.add("SavedMoney");
            columnValueList.add(conditionDO.getSavedMoney());
        }
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        return super.getUpdateMap(conditionDO.getId(), columnList,
                columnValueList);
    }
}
