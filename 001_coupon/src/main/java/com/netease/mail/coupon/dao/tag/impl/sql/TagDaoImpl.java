/*
 * Builds Tag filter and update lists for the inherited generic DAO, adding each clause or column
 * alongside its value so positions match. Filters combine equality tests with one strict threshold
 * on RecomSequence, and updates target the row named by Id and stamp ModifyTime.
 */
package com.netease.mail.coupon.dao.tag.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.tag.TagDao;
import com.netease.mail.coupon.meta.po.tag.Tag;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TagDaoImpl extends GenericDaoImpl<Tag> implements TagDao {
	@Override
    public QueryMap getWhereAndSql(Tag conditionDO){
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if(conditionDO.getId() != null){
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getCategoryId() != null){
			sqlList.add("CategoryId = ?");
			valueList.add(conditionDO.getCategoryId());
		}
		
		if(StringUtils.isNotBlank(conditionDO.getName())){
			sqlList.add("Name = ?");
			valueList.add(conditionDO.getName());
		}
		
		// matches tags whose recommend sequence is above the given value
		if(conditionDO.getRecomSequence() != null){
			// For example, a condition value of 0 matches rows with RecomSequence 1 or higher but
			// excludes rows equal to 0.
			sqlList.add("RecomSequence > ?");
			valueList.add(conditionDO.getRecomSequence());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
    
    @Override
    public UpdateMap getUpdateSql(Tag conditionDO){
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		if (conditionDO.getCategoryId() != null) {
			columnList.add("CategoryId");
			columnValueList.add(conditionDO.getCategoryId());
		}
		
		// Name is skipped when blank, so it cannot be cleared here. CategoryId, Sequence and
		// RecomSequence are written whenever they are non-null.
		if (StringUtils.isNotBlank(conditionDO.getName())) {
			columnList.add("Name");
			columnValueList.add(conditionDO.getName());
		}
		
		if (conditionDO.getSequence() != null) {
			columnList.add("Sequence");
			columnValueList.add(conditionDO.getSequence());
		}
		
		if (conditionDO.getRecomSequence() != null) {
			columnList.add("RecomSequence");
			columnValueList.add(conditionDO.getRecomSequence());
		}
		
		// Appended on every call in epoch milliseconds, so the column list is never empty.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }
}
