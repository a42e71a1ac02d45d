/*
 * Builds the filter and update lists that the inherited generic DAO uses for OperateRecord rows.
 * Clauses and values are added as pairs, so their positions stay aligned. Updates target the row
 * identified by the object's Id and stamp ModifyTime with the current epoch milliseconds.
 */
package com.netease.mail.coupon.dao.sys.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.sys.OperateRecordDao;
import com.netease.mail.coupon.meta.po.sys.OperateRecord;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OperateRecordDaoImpl extends GenericDaoImpl<OperateRecord> implements OperateRecordDao {
	@Override
    public QueryMap getWhereAndSql(OperateRecord conditionDO){
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if(conditionDO.getId() != null){
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(StringUtils.isNotBlank(conditionDO.getOperator())){
			sqlList.add("Operator = ?");
			valueList.add(conditionDO.getOperator());
		}
		
		if(StringUtils.isNotBlank(conditionDO.getOperateType())){
			sqlList.add("OperateType = ?");
			valueList.add(conditionDO.getOperateType());
		}
		
		if(conditionDO.getItemId() != null){
			sqlList.add("ItemId = ?");
			valueList.add(conditionDO.getItemId());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
    
    @Override
    public UpdateMap getUpdateSql(OperateRecord conditionDO){
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// Only Action, OperateDesc and Param can change, and each is skipped when blank. None of
		// them can be set to an empty value through this method.
		if (StringUtils.isNotBlank(conditionDO.getAction())) {
			columnList.add("Action");
			columnValueList.add(conditionDO.getAction());
		}
		
		if (StringUtils.isNotBlank(conditionDO.getOperateDesc())) {
			columnList.add("OperateDesc");
			columnValueList.add(conditionDO.getOperateDesc());
		}
		
		if (StringUtils.isNotBlank(conditionDO.getParam())) {
			columnList.add("Param");
			columnValueList.add(conditionDO.getParam());
		}
		
		// Added unconditionally, so an update with no other field set still touches the row's
		// ModifyTime.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

}
