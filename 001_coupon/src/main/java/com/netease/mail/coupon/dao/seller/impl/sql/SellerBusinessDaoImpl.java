/*
 * Builds SQL for SellerBusiness rows from a template: equality conditions on Id, BusinessId and
 * Uid, or a partial update of BusinessId and Uid passed with Id alone.
 */
package com.netease.mail.coupon.dao.seller.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.seller.SellerBusinessDao;
import com.netease.mail.coupon.meta.po.seller.SellerBusiness;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SellerBusinessDaoImpl extends GenericDaoImpl<SellerBusiness> implements SellerBusinessDao {

    /**
     * Null ids and a blank Uid are skipped, so a template holding only Uid matches that Uid in
     * every business.
     */
    @Override
    public QueryMap getWhereAndSql(SellerBusiness conditionDO) {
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

        if (StringUtils.isNotBlank(conditionDO.getUid())) {
            sqlList.add("Uid = ?");
            valueList.add(conditionDO.getUid());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * BusinessId is written when non-null and Uid when not blank; no other field is written, and
     * ModifyTime is always set to the current time.
     */
    @Override
    public UpdateMap getUpdateSql(SellerBusiness conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (conditionDO.getBusinessId() != null) {
            columnList.add("BusinessId");
            columnValueList.add(conditionDO.getBusinessId());
        }

        if (StringUtils.isNotBlank(conditionDO.getUid())) {
            columnList.add("Uid");
            columnValueList.add(conditionDO.getUid());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        // Only Id is passed with the lists, unlike the DAOs built on PolicyGenericDaoImpl, which
        // pass a second id too.
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }
}
