/*
 * Maps FrontCatTag conditions onto equality filters on Id, CategoryId and TagId, with values kept
 * in matching list positions. Updates change only Sequence on the row named by Id, plus a
 * ModifyTime stamp.
 */
package com.netease.mail.coupon.dao.tag.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.tag.FrontCatTagDao;
import com.netease.mail.coupon.meta.po.tag.FrontCatTag;

import java.util.ArrayList;
import java.util.List;

public class FrontCatTagDaoImpl extends GenericDaoImpl<FrontCatTag> implements FrontCatTagDao {
	@Override
    public QueryMap getWhereAndSql(FrontCatTag conditionDO){
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		// Each non-null field adds one clause. Setting CategoryId 3 and TagId 9 gives two clauses
		// with values [3, 9] in that order.
		if(conditionDO.getId() != null){
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getCategoryId() != null){
			sqlList.add("CategoryId = ?");
			valueList.add(conditionDO.getCategoryId());
		}
		
		if(conditionDO.getTagId() != null){
			sqlList.add("TagId = ?");
			valueList.add(conditionDO.getTagId());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
    
    @Override
    public UpdateMap getUpdateSql(FrontCatTag conditionDO){
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// When Sequence is null, only ModifyTime is written, so the call still updates the row's
		// timestamp.
		if (conditionDO.getSequence() != null) {
			columnList.add("Sequence");
			columnValueList.add(conditionDO.getSequence());
		}
		
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }
}
