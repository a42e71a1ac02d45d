/*
 * Data access for fake-code map records. It offers a direct lookup by fake code and the two hooks
 * the generic base class uses to build SQL from a condition object. getWhereAndSql turns each set
 * field into an equality filter. getUpdateSql turns each set field into a SET column, always adds
 * ModifyTime, and keys the update by the record's Id.
 */
package com.netease.mail.coupon.dao.coupon.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.coupon.CouponFakeCodeMapDao;
import com.netease.mail.coupon.meta.po.coupon.CouponFakeCodeMap;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("couponFakeCodeMapDao")
public class CouponFakeCodeMapDaoImpl extends GenericDaoImpl<CouponFakeCodeMap> implements CouponFakeCodeMapDao {

    @Override
    public CouponFakeCodeMap getCouponFakeCodeMapByFakeCode(String fakeCode) {
        // The table name comes from the object config, and the fake code is bound as the single
        // parameter. The base queryObject then maps the matching row.
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE FakeCode=?");
        return this.queryObject(sb.toString(), fakeCode);
    }

    @Override
    public QueryMap getWhereAndSql(CouponFakeCodeMap conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();

        // Each clause is added together with its value so the two lists stay aligned by index for
        // placeholder binding. For example, Id=5 with Status=1 gives ["Id = ?", "Status = ?"] and
        // [5, 1].
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }

        // A null, empty or whitespace-only fake code adds no filter, so it is not matched against
        // blank codes.
        if (StringUtils.isNotBlank(conditionDO.getFakeCode())) {
            sqlList.add("FakeCode = ?");
            valueList.add(conditionDO.getFakeCode());
        }

        if (conditionDO.getMemberCouponId() != null) {
            sqlList.add("MemberCouponId = ?");
            valueList.add(conditionDO.getMemberCouponId());
        }

        if (conditionDO.getCouponItemId() != null) {
            sqlList.add("CouponItemId = ?");
            valueList.add(conditionDO.getCouponItemId());
        }

        if (conditionDO.getStatus() != null) {
            sqlList.add("Status = ?");
            valueList.add(conditionDO.getStatus());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);

    }

    @Override
    public UpdateMap getUpdateSql(CouponFakeCodeMap conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (conditionDO.getMemberCouponId() != null) {
            columnList.add("MemberCouponId");
            columnValueList.add(conditionDO.getMemberCouponId());
        }

        if (conditionDO.getCouponItemId() != null) {
            columnList.add("CouponItemId");
            columnValueList.add(conditionDO.getCouponItemId());
        }

        if (conditionDO.getStatus() != null) {
            columnList.add("Status");
            columnValueList.add(conditionDO.getStatus());
        }

        // As with the filter, a blank fake code leaves the column unchanged rather than
        // overwriting it.
        if (StringUtils.isNotBlank(conditionDO.getFakeCode())) {
            columnList.add("FakeCode");
            columnValueList.add(conditionDO.getFakeCode());
        }

        // ModifyTime is appended on every call, so the column list is never empty even when no
        // other field is set.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

}
