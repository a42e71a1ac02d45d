/*
 * Maps business categories to filter clauses and update columns for the inherited GenericDaoImpl,
 * and is registered as the Spring repository "businessCategoryDao". Each method collects
 * index-aligned lists of clauses or columns and their values from the fields that are set, then
 * passes them to the base-class helpers.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.BusinessCategoryDao;
import com.netease.mail.coupon.meta.po.business.BusinessCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("businessCategoryDao")
public class BusinessCategoryDaoImpl extends GenericDaoImpl<BusinessCategory> implements BusinessCategoryDao {

	@Override
	public QueryMap getWhereAndSql(BusinessCategory conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
				
		if(conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getPid() != null) {
			sqlList.add("Pid = ?");
			valueList.add(conditionDO.getPid());
		}
		
		// Blank names are ignored, so a filter whose Name is " " returns categories of any name.
		if(StringUtils.isNotBlank(conditionDO.getName())) {
			sqlList.add("Name = ?");
			valueList.add(conditionDO.getName());
		}
	
		return super.getWhereAndQueryMap(sqlList, valueList); 
	}
	
	@Override
	public UpdateMap getUpdateSql(BusinessCategory conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// Sequence can be updated but is not a filter field; Pid is a filter field but is never
		// updated here.
		if(StringUtils.isNotBlank(conditionDO.getName())) {
			columnList.add("Name");
			columnValueList.add(conditionDO.getName());
		}
				
		if(conditionDO.getSequence() != null) {
			columnList.add("Sequence");
			columnValueList.add(conditionDO.getSequence());
		}
		
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		// The update key is the Id alone, with no business id, and ModifyTime is always written.
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
	}

}
