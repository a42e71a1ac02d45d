/*
 * Data access for MiaoshaCoupon rows grouped by a LastTime value. loadLastVersion reads the
 * largest LastTime in the table, and findLastMiaoshaCouponList returns every row carrying that
 * value in ascending Id order. getWhereAndSql filters by any set Id, CouponId and BusinessId.
 */
package com.netease.mail.coupon.dao.coupon.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.coupon.MiaoshaCouponDao;
import com.netease.mail.coupon.meta.po.coupon.MiaoshaCoupon;

import java.util.ArrayList;
import java.util.List;

public class MiaoshaCouponDaoImpl extends GenericDaoImpl<MiaoshaCoupon> implements MiaoshaCouponDao {

    @Override
    public QueryMap getWhereAndSql(MiaoshaCoupon conditionDO) {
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

        return super.getWhereAndQueryMap( sqlList, valueList);
    }
    @Override
    public UpdateMap getUpdateSql(MiaoshaCoupon conditionDO) {
        return null;
    }

    @Override
    public List<MiaoshaCoupon> findLastMiaoshaCouponList() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT * FROM ");
        sb.append(this.getObjectConfig().getTableName());
        sb.append(" WHERE LastTime=? ORDER BY Id ASC");
        // The newest LastTime is read by a separate query before the list query runs. If rows hold
        // LastTime 100 and 200, only the rows with 200 are returned.
        Long lastTime = this.loadLastVersion();
        return queryListOrIds(sb.toString(), lastTime);
    }

    @Override
    public Long loadLastVersion() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT MAX(LastTime) FROM ");
        sb.append(this.getObjectConfig().getTableName());
        // queryCount is used here to read the single MAX(LastTime) value as a Long.
        return this.getSqlManager().queryCount(sb.toString());
    }

}
