/*
 * Maps business-service rows to SQL for the policy-scoped generic DAO base class; each row holds a
 * Service, a Param and a Url for one business. getWhereAndSql turns the non-null fields of a
 * sample into parallel clause and value lists for the base builder. findByBusinessId runs its own
 * parameterised SELECT against the configured table name.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.BusinessServiceDao;
import com.netease.mail.coupon.meta.po.business.BusinessService;

import java.util.ArrayList;
import java.util.List;

public class BusinessServiceDaoImpl extends PolicyGenericDaoImpl<BusinessService> implements BusinessServiceDao {

    @Override
    public QueryMap getWhereAndSql(BusinessService conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();
        // Each set field adds one equality clause and its value at matching positions. Param,
        // Service and Url must therefore match exactly, so a partial string finds nothing.
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        }
        if (conditionDO.getParam() != null) {
            sqlList.add("Param = ?");
            valueList.add(conditionDO.getParam());
        }
        if (conditionDO.getService() != null) {
            sqlList.add("Service = ?");
            valueList.add(conditionDO.getService());
        }
        if (conditionDO.getUrl() != null) {
            sqlList.add("Url = ?");
            valueList.add(conditionDO.getUrl());
        }
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    @Override
    public UpdateMap getUpdateSql(BusinessService conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();
        if (conditionDO.getParam() != null) {
            columnList.add("Param");
            columnValueList.add(conditionDO.getParam());
        }
        if (conditionDO.getService() != null) {
            columnList.add("Service");
            columnValueList.add(conditionDO.getService());
        }
        if (conditionDO.getUrl() != null) {
            columnList.add("Url");
            columnValueList.add(conditionDO.getUrl());
        }
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        return null;
    }

    @Override
    public List<BusinessService> findByBusinessId(long businessId) {
        // The id is bound through params rather than concatenated, and the 100-character buffer
        // size is only a starting capacity.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" WHERE BusinessId=?");
        // Rows come back oldest CreateTime first, so a service created later is listed after the
        // existing ones.
        sb.append(" ORDER BY CreateTime ASC");
        params.add(businessId);
        return this.queryListOrIds(sb.toString(), params);
    }

}
