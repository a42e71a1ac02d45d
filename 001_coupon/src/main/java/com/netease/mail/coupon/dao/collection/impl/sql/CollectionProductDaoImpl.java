/*
 * Builds the SQL pieces for collection products on top of the generic policy DAO. The
 * where-condition and update builders read only the non-null (or, for image paths, non-blank)
 * fields of a CollectionProduct and pass parallel lists of column fragments and values to the base
 * class. The business listing builds its own query against the configured table name. That listing
 * is sorted by the ModifyTime column that every update stamps.
 */
package com.netease.mail.coupon.dao.collection.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.collection.CollectionProductDao;
import com.netease.mail.coupon.meta.po.collection.CollectionProduct;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository
(value="collectionProductDao")
public class CollectionProductDaoImpl extends PolicyGenericDaoImpl<CollectionProduct> implements CollectionProductDao{
	private static final Logger log = Logger.getLogger(CollectionProductDaoImpl.class);
	
	// Each matching clause and its value are appended in the same step, so index i of sqlList
	// always pairs with index i of valueList. Null fields add nothing, so an empty condition
	// passes two empty lists to the base class.
	@Override
	public QueryMap getWhereAndSql(CollectionProduct condition) {
		List<String>  sqlList = new ArrayList<String>();
		List<Object>  valueList = new ArrayList<Object>();
		if (condition.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(condition.getId());
		}
		
		if (condition.getHasPublished() != null) {
		    sqlList.add("HasPublished = ?");
		    valueList.add(condition.getHasPublished());
		}
		
		if (condition.getProductCatId() != null) {
		    sqlList.add("ProductCatId = ?");
		    valueList.add(condition.getProductCatId());
		}
		
		if (condition.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(condition.getBusinessId());
        }else {
        	// A missing BusinessId does not stop the query; the clause is just left out, so the
        	// result is not limited to one business.
        	log.warn("policyId BusinessId is null");
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
	
	@Override
	public UpdateMap getUpdateSql(CollectionProduct  condition) {
		List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();
        if (condition.getProductURL() != null) {
            columnList.add("ProductURL");
            columnValueList.add(condition.getProductURL());
        }
        if (condition.getDescription() != null) {
            columnList.add("Description");
            columnValueList.add(condition.getDescription());
        }
        if (condition.getPrice() != null) {
            columnList.add("Price");
            columnValueList.add(condition.getPrice());
        }
        if (condition.getHasPublished() != null) {
            columnList.add("HasPublished");
            columnValueList.add(condition.getHasPublished());
        }
        
        if (condition.getProductCatId() != null) {
            columnList.add("ProductCatId");
            columnValueList.add(condition.getProductCatId());
        }
        // The image paths use a blank check rather than a null check, so an empty or
        // whitespace-only path cannot overwrite a stored one.
        if (StringUtils.isNotBlank(condition.getImagePath())) {
            columnList.add("ImagePath");
            columnValueList.add(condition.getImagePath());
        }
        if (StringUtils.isNotBlank(condition.getOimgPath())) {
            columnList.add("OimgPath");
            columnValueList.add(condition.getOimgPath());
        }
        // ModifyTime is always added, so even a condition with no set fields produces a one-column
        // update, and the business listing reorders the product to the top.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        // Id and BusinessId go to the base class as the row key, not as updated columns, so they
        // cannot be changed here.
        return super.getUpdateMap(condition.getId(),condition.getBusinessId(), columnList, columnValueList);
	}
	@Override
    public List<CollectionProduct> findByBusinessId(Long businessId) {
        // The business id is bound as a parameter, not concatenated, and the newest modified
        // products come first.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ");
        sb.append(super.getObjectConfig().getTableName());
        sb.append(" WHERE BusinessId=? ORDER BY ModifyTime DESC");
        params.add(businessId);
        return super.queryListOrIds(sb.toString(), params);
    }
}
