/*
 * Builds filter and update fragments for audit records, and runs two fixed reads of them by
 * business. getWhereAndSql and getUpdateSql turn the set fields of a record into parallel lists of
 * clauses or column names plus their values, then hand both lists to the inherited
 * PolicyGenericDaoImpl helpers; the update also passes the business id. The two finders write
 * their own SELECT over the configured table name and run it through queryListOrIds with a
 * positional parameter list, newest CreateTime first.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.AuditRecordDao;
import com.netease.mail.coupon.meta.po.business.AuditRecord;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AuditRecordDaoImpl extends PolicyGenericDaoImpl<AuditRecord> implements AuditRecordDao {

	@Override
	public QueryMap getWhereAndSql(AuditRecord conditionDO) {
		// sqlList and valueList stay index-aligned: each branch appends one "?" clause and exactly
		// one value, so the n-th placeholder binds the n-th value. A record with every field unset
		// yields two empty lists.
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
				
		if(conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getBusinessId() != null) {
			sqlList.add("BusinessId = ?");
			valueList.add(conditionDO.getBusinessId());
		}
		
		if(conditionDO.getItemId() != null) {
			sqlList.add("ItemId = ?");
			valueList.add(conditionDO.getItemId());
		}
		
		if(conditionDO.getRecordStatus() != null) {
			sqlList.add("RecordStatus = ?");
			valueList.add(conditionDO.getRecordStatus());
		}
		
		// RecordType is the only text filter, and it is skipped when null, empty or whitespace, so
		// a type of " " does not narrow the result.
		if(StringUtils.isNotBlank(conditionDO.getRecordType())) {
			sqlList.add("RecordType = ?");
			valueList.add(conditionDO.getRecordType());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList); 
	}
	
	@Override
	public UpdateMap getUpdateSql(AuditRecord conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		if(conditionDO.getItemName() != null) {
			columnList.add("ItemName");
			columnValueList.add(conditionDO.getItemName());
		}
		
		if(conditionDO.getRecordRemark() != null) {
			columnList.add("RecordRemark");
			columnValueList.add(conditionDO.getRecordRemark());
		}
		
		if(conditionDO.getSellerRemark() != null) {
			columnList.add("SellerRemark");
			columnValueList.add(conditionDO.getSellerRemark());
		}
		
		if(conditionDO.getRecordStatus() != null) {
			columnList.add("RecordStatus");
			columnValueList.add(conditionDO.getRecordStatus());
		}
		
		if(conditionDO.getAuditTime() != null) {
			columnList.add("AuditTime");
			columnValueList.add(conditionDO.getAuditTime());
		}
		
		// ModifyTime is appended unconditionally, so the column list is never empty even when no
		// optional field is set, and each update stamps the current epoch milliseconds.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		return super.getUpdateMap(conditionDO.getId(), conditionDO.getBusinessId(), columnList, columnValueList);
	}

	@Override
	public List<AuditRecord> findByBusinessId(long businessId) {
		StringBuffer sb=new StringBuffer(100);
		List<Object> params=new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
		sb.append(" WHERE BusinessId=?");
		sb.append(" ORDER BY CreateTime DESC");
		// The single placeholder takes the primitive businessId, so this finder always filters on
		// a concrete id.
		params.add(businessId);
		return this.queryListOrIds(sb.toString(), params);
	}

	@Override
	public List<AuditRecord> loadByCouponIdAndBusinessId(Long itemId, Long businessId, String recordType) {
		StringBuffer sb=new StringBuffer(100);
		List<Object> params=new ArrayList<Object>();
		
		sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
		sb.append(" WHERE ItemId = ? AND BusinessId = ? AND RecordType = ?");
		sb.append(" ORDER BY CreateTime DESC");
		
		// Values are added as ItemId, BusinessId, RecordType to match the placeholder order. A
		// null argument is bound as SQL NULL, and "= NULL" matches no row in SQL.
		params.add(itemId);
		params.add(businessId);
		params.add(recordType);
		
		return this.queryListOrIds(sb.toString(), params);
	}

}
