/*
 * Converts a Huodong condition object into the parameterized filter and update lists that the
 * inherited generic DAO consumes. getWhereAndSql adds an equality clause for each key field that
 * is set. getUpdateSql collects the fields to overwrite on the row named by the object's Id. Each
 * clause or column list grows in lockstep with its value list, so entry i of one pairs with entry
 * i of the other.
 */
package com.netease.mail.coupon.dao.sys.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.sys.HuodongDao;
import com.netease.mail.coupon.meta.po.sys.Huodong;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HuodongDaoImpl extends GenericDaoImpl<Huodong> implements HuodongDao {
	@Override
    public QueryMap getWhereAndSql(Huodong conditionDO){
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if(conditionDO.getId() != null){
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getLinkName() != null){
			sqlList.add("LinkName = ?");
			valueList.add(conditionDO.getLinkName());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
    
    @Override
    public UpdateMap getUpdateSql(Huodong conditionDO){
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// Name, LinkName, Description and Title are skipped when empty or whitespace, so this
		// update cannot clear them. The null-checked fields below, such as Keywords and IframeUrl,
		// are written even when they hold an empty string.
		if (StringUtils.isNotBlank(conditionDO.getName())) {
			columnList.add("Name");
			columnValueList.add(conditionDO.getName());
		}
		
		if (StringUtils.isNotBlank(conditionDO.getLinkName())) {
			columnList.add("LinkName");
			columnValueList.add(conditionDO.getLinkName());
		}
		
		if (conditionDO.getKeywords() != null) {
			columnList.add("Keywords");
			columnValueList.add(conditionDO.getKeywords());
		}
		
		if (StringUtils.isNotBlank(conditionDO.getDescription())) {
			columnList.add("Description");
			columnValueList.add(conditionDO.getDescription());
		}
		
		if (StringUtils.isNotBlank(conditionDO.getTitle())) {
			columnList.add("Title");
			columnValueList.add(conditionDO.getTitle());
		}
		
		if (conditionDO.getIframeHeight() != null) {
			columnList.add("IframeHeight");
			columnValueList.add(conditionDO.getIframeHeight());
		}
		
		if (conditionDO.getIframeUrl() != null) {
			columnList.add("IframeUrl");
			columnValueList.add(conditionDO.getIframeUrl());
		}
		
		if (conditionDO.getStartTime() != null) {
			columnList.add("StartTime");
			columnValueList.add(conditionDO.getStartTime());
		}
		
		if (conditionDO.getEndTime() != null) {
			columnList.add("EndTime");
			columnValueList.add(conditionDO.getEndTime());
		}
		
		// ModifyTime is appended on every call as epoch milliseconds, so the column list is never
		// empty even when no other field is set.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }
}
