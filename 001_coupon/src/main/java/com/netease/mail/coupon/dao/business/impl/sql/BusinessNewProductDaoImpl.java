/*
 * Reads and updates new-product rows of a business through the policy-scoped generic DAO base
 * class. findByBusinessId builds its own SELECT using the table name from the object config.
 * getWhereAndSql and getUpdateSql turn the non-null fields of a sample object into parallel column
 * and value lists, which the base class's builders consume. Updates are keyed by both Id and
 * BusinessId, and every update built here stamps ModifyTime with the current time.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.BusinessNewProductDao;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("businessNewProductDao")
public class BusinessNewProductDaoImpl extends PolicyGenericDaoImpl<BusinessNewProduct> implements
        BusinessNewProductDao {

    private static final Logger log = Logger.getLogger(BusinessProductDaoImpl.class);

    @Override
    public List<BusinessNewProduct> findByBusinessId(long businessId) {
        // The business id is bound to the ? placeholder through params rather than written into
        // the SQL text; the 100-character starting capacity only pre-sizes the buffer, which grows
        // if the statement is longer.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ");
        sb.append(getObjectConfig().getTableName());
        // Rows sort by Sequence ascending, with ties going newest ModifyTime first. For example,
        // two rows with Sequence 1 and ModifyTime 500 and 900 come back as the 900 row, then the
        // 500 row.
        sb.append(" WHERE BusinessId=? ORDER BY Sequence ASC,ModifyTime DESC");
        params.add(businessId);
        return this.queryListOrIds(sb.toString(), params);
    }

    @Override
    public QueryMap getWhereAndSql(BusinessNewProduct conditionDO) {
        // Each non-null field adds one clause and one value at the same position, so the i-th ?
        // matches the i-th value; a null field means no filter on that column.
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();
        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if (conditionDO.getCdnStatus() != null) {
            sqlList.add("CdnStatus = ?");
            valueList.add(conditionDO.getCdnStatus());
        }
        if (conditionDO.getProductCatId() != null) {
            sqlList.add("ProductCatId = ?");
            valueList.add(conditionDO.getProductCatId());
        }
        if (conditionDO.getIsRecommended() != null) {
            sqlList.add("IsRecommended = ?");
            valueList.add(conditionDO.getIsRecommended());
        }
        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        } else {
            // Without a BusinessId the condition only logs a warning and gets no business filter,
            // so the query is not narrowed to one business.
            log.warn("policyId BusinessId is null");
        }
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    @Override
    public UpdateMap getUpdateSql(BusinessNewProduct conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();
        if (conditionDO.getProductURL() != null) {
            columnList.add("ProductURL");
            columnValueList.add(conditionDO.getProductURL());
        }
        if (conditionDO.getDescription() != null) {
            columnList.add("Description");
            columnValueList.add(conditionDO.getDescription());
        }
        if (conditionDO.getPrice() != null) {
            columnList.add("Price");
            columnValueList.add(conditionDO.getPrice());
        }
        // ImagePath is skipped when empty or whitespace-only, while the other fields are written
        // whenever they are non-null, so an empty Description would still overwrite the stored
        // one.
        if (StringUtils.isNotBlank(conditionDO.getImagePath())) {
            columnList.add("ImagePath");
            columnValueList.add(conditionDO.getImagePath());
        }
        if (conditionDO.getSequence() != null) {
            columnList.add("Sequence");
            columnValueList.add(conditionDO.getSequence());
        }
        if (conditionDO.getCdnStatus() != null) {
            columnList.add("CdnStatus");
            columnValueList.add(conditionDO.getCdnStatus());
        }
        if (conditionDO.getProductCatId() != null) {
            columnList.add("ProductCatId");
            columnValueList.add(conditionDO.getProductCatId());
        }
        if (conditionDO.getIsRecommended() != null) {
            columnList.add("IsRecommended");
            columnValueList.add(conditionDO.getIsRecommended());
        }
        // ModifyTime is always appended last, so a sample with only Id and BusinessId set still
        // yields an update of one column.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        // Id and BusinessId go to the base builder as the row's keys, not as columns to set.
        return super.getUpdateMap(conditionDO.getId(), conditionDO.getBusinessId(), columnList, columnValueList);
    }

}
