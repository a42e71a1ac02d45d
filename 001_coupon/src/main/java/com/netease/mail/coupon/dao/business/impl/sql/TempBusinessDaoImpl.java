/*
 * Reads and updates rows that pair a BusinessId with a Param string, through the generic DAO base
 * class. Non-null fields of a sample become filters or columns to set. loadByBusinessId reuses
 * find with a sample carrying only the business id and returns the first match or null.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.TempBusinessDao;
import com.netease.mail.coupon.meta.po.business.TempBusiness;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class TempBusinessDaoImpl extends GenericDaoImpl<TempBusiness> implements TempBusinessDao {

    @Override
    public QueryMap getWhereAndSql(TempBusiness conditionDO) {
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
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    @Override
    public UpdateMap getUpdateSql(TempBusiness conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();
        // BusinessId is settable, so an update can reassign the row to another business while Id
        // stays the key.
        if (conditionDO.getBusinessId() != null) {
            columnList.add("BusinessId");
            columnValueList.add(conditionDO.getBusinessId());
        }
        // Param is written only when it has non-whitespace text, so an empty or blank Param cannot
        // clear the stored value.
        if (StringUtils.isNotBlank(conditionDO.getParam())) {
            columnList.add("Param");
            columnValueList.add(conditionDO.getParam());
        }
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

    @Override
    public TempBusiness loadByBusinessId(Long businessId) {
        TempBusiness tempBusiness = new TempBusiness();
        tempBusiness.setBusinessId(businessId);
        // With a null businessId the probe has no fields set, so getWhereAndSql produces no clause
        // for find.
        List<TempBusiness> tempBusinessList = this.find(tempBusiness);
        // If several rows share the business id, only the first one find returns is used; an empty
        // or null-free empty list gives null, so callers must handle null.
        if(CollectionUtils.isNotEmpty(tempBusinessList)) {
            return tempBusinessList.get(0);
        }
        return null;
    }


}
