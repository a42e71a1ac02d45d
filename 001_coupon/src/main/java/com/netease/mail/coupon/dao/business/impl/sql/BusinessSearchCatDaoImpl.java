/*
 * Maps search-category links between categories and businesses to condition and update lists for
 * the generic DAO base class. Non-null fields of a sample object become filters or columns to set.
 * findByCategoryId reuses that path by building a sample with only the category id set and
 * ordering the result by Seq.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.BusinessSearchCatDao;
import com.netease.mail.coupon.meta.po.business.BusinessSearchCat;

import java.util.ArrayList;
import java.util.List;

public class BusinessSearchCatDaoImpl extends GenericDaoImpl<BusinessSearchCat> implements
        BusinessSearchCatDao {

    @Override
    public QueryMap getWhereAndSql(BusinessSearchCat conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();
        // Clauses and values are added in step, so each ? lines up with its value; null fields add
        // nothing, and an all-null sample yields two empty lists.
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
    public UpdateMap getUpdateSql(BusinessSearchCat conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();
        if (conditionDO.getSeq() != null) {
            columnList.add("Seq");
            columnValueList.add(conditionDO.getSeq());
        }
        if (conditionDO.getOnlineTime() != null) {
            columnList.add("OnlineTime");
            columnValueList.add(conditionDO.getOnlineTime());
        }
        if (conditionDO.getExpirationTime() != null) {
            columnList.add("ExpirationTime");
            columnValueList.add(conditionDO.getExpirationTime());
        }
        // BusinessId is a settable column here, so an update can move the link to another
        // business; the row itself is picked by Id alone.
        if (conditionDO.getBusinessId() != null) {
            columnList.add("BusinessId");
            columnValueList.add(conditionDO.getBusinessId());
        }
        // ModifyTime is always set, so every update built here changes at least that column.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

    @Override
    public List<BusinessSearchCat> findByCategoryId(Long categoryId) {
        // With a non-null id, only CategoryId is set on the probe, so getWhereAndSql emits the
        // single clause CategoryId = ?; a null id leaves no clause at all. ORDER BY Seq ASC
        // returns the links lowest Seq first, for example 1, 2, 5.
        BusinessSearchCat businessSearchCat = new BusinessSearchCat();
        businessSearchCat.setCategoryId(categoryId);
        return this.find(businessSearchCat, "ORDER BY Seq ASC");
    }

}
