/*
 * Maps BusinessTag conditions onto equality filters on Id, BusinessId and TagId, adding each set
 * field with its value at the same list position. Updates can change only Sequence on the row
 * named by Id, and they also stamp ModifyTime.
 */
package com.netease.mail.coupon.dao.tag.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.tag.BusinessTagDao;
import com.netease.mail.coupon.meta.po.tag.BusinessTag;

import java.util.ArrayList;
import java.util.List;

public class BusinessTagDaoImpl extends GenericDaoImpl<BusinessTag> implements BusinessTagDao {
	@Override
    public QueryMap getWhereAndSql(BusinessTag conditionDO){
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		// Every filter here is a plain non-null check. When all three fields are null, the helper
		// receives two empty lists.
		if(conditionDO.getId() != null){
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getBusinessId() != null){
			sqlList.add("BusinessId = ?");
			valueList.add(conditionDO.getBusinessId());
		}
		
		if(conditionDO.getTagId() != null){
			sqlList.add("TagId = ?");
			valueList.add(conditionDO.getTagId());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
    
    @Override
    public UpdateMap getUpdateSql(BusinessTag conditionDO){
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// When Sequence is null, the update still sets ModifyTime to the current epoch
		// milliseconds, so the row is touched even though nothing else changes.
		if (conditionDO.getSequence() != null) {
			columnList.add("Sequence");
			columnValueList.add(conditionDO.getSequence());
		}
		
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }
}
