/*
 * Builds the condition and update fragments for CouponCategory rows on top of GenericDaoImpl. Each
 * method adds a column only when its field is set and passes the index-aligned column and value
 * lists to the inherited map builders.
 */
package com.netease.mail.coupon.dao.coupon.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.coupon.CouponCategoryDao;
import com.netease.mail.coupon.meta.po.coupon.CouponCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("couponCategoryDao")
public class CouponCategoryDaoImpl extends GenericDaoImpl<CouponCategory> implements CouponCategoryDao{

    @Override
    public QueryMap getWhereAndSql(CouponCategory conditionDO) {
        List<String> sqlList = new ArrayList<>();
        List<Object> valueList = new ArrayList<>();
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if (conditionDO.getPid() != null) {
            sqlList.add("Pid = ?");
            valueList.add(conditionDO.getPid());
        }
        // isNotBlank skips null, empty and whitespace-only names, so a blank Name never becomes a
        // condition.
        if (StringUtils.isNotBlank(conditionDO.getName())){
            sqlList.add("Name = ?");
            valueList.add(conditionDO.getName());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    @Override
    public UpdateMap getUpdateSql(CouponCategory conditionDO){
        List<String> columnList = new ArrayList<>();
        List<Object> columnValueList = new ArrayList<>();
        // The same check means this update never writes a blank Name.
        if (StringUtils.isNotBlank(conditionDO.getName())){
            columnList.add("Name");
            columnValueList.add(conditionDO.getName());
        }

        if (conditionDO.getSequence() != null){
            columnList.add("Sequence");
            columnValueList.add(conditionDO.getSequence());
        }

        // ModifyTime is always appended with the current milliseconds, so the column list is never
        // empty.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        // Only the Id is passed as the key, unlike the chosen-coupon update, which also passes
        // CouponId.
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }
}
