/*
 * Maps rows linking front categories to businesses to SQL for the generic DAO base class.
 * getWhereAndSql filters on whichever of Id, CategoryId and BusinessId are non-null. getUpdateSql
 * can change only Sequence, besides the ModifyTime stamp, on the row chosen by Id.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.FrontCatBusinessDao;
import com.netease.mail.coupon.meta.po.business.FrontCatBusiness;

import java.util.ArrayList;
import java.util.List;

public class FrontCatBusinessDaoImpl extends GenericDaoImpl<FrontCatBusiness> implements
        FrontCatBusinessDao {

    @Override
    public QueryMap getWhereAndSql(FrontCatBusiness conditionDO) {
        // Clauses and values are kept in parallel order so each ? gets its own value; an all-null
        // sample gives empty lists.
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if (conditionDO.getCategoryId() != null) {
            sqlList.add("CategoryId = ?");
            valueList.add(conditionDO.getCategoryId());
        }
        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        }
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    @Override
    public UpdateMap getUpdateSql(FrontCatBusiness conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();
        // A null Sequence leaves the column untouched, and the update then sets only ModifyTime.
        if (conditionDO.getSequence() != null) {
            columnList.add("Sequence");
            columnValueList.add(conditionDO.getSequence());
        }
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        // Only Id selects the row; the sample's CategoryId and BusinessId play no part in an
        // update.
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

}
