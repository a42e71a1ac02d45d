/*
 * Reads and writes business announcements through the inherited PolicyGenericDaoImpl machinery.
 * findByBusinessId returns only announcements whose time window contains the current moment,
 * sorted for display. getWhereAndSql and getUpdateSql map the set fields of an announcement to
 * filter clauses or updated columns with their values, and the update passes both Id and
 * BusinessId to getUpdateMap.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.BusinessAnnouncementDao;
import com.netease.mail.coupon.meta.po.business.BusinessAnnouncement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BusinessAnnouncementDaoImpl extends PolicyGenericDaoImpl<BusinessAnnouncement> implements
		BusinessAnnouncementDao {

	@Override
	public List<BusinessAnnouncement> findByBusinessId(long businessId) {
		StringBuffer sb=new StringBuffer(100);
		List<Object> params=new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
		sb.append(" WHERE BusinessId=?");
		// Both bounds are strict. With StartTime 1000 and EndTime 2000, a query at time 1000 or
		// 2000 excludes the row, while a query at 1500 includes it.
		sb.append(" AND StartTime < ? AND EndTime > ?");
		// Lower Sequence comes first, and among equal Sequence values the most recently modified
		// comes first.
		sb.append(" ORDER BY Sequence ASC,ModifyTime DESC");
		params.add(businessId);
		// The two current-time values come from separate calls and are bound to StartTime and then
		// EndTime, following the placeholder order after BusinessId.
		params.add(System.currentTimeMillis());
		params.add(System.currentTimeMillis());
		return this.queryListOrIds(sb.toString(), params);
	}

	@Override
	public QueryMap getWhereAndSql(BusinessAnnouncement conditionDO) {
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
		// Subject is compared for exact equality and skipped when blank. StartTime and EndTime
		// here are matched exactly, not as the range that findByBusinessId uses.
		if(!StringUtils.isBlank(conditionDO.getSubject())) {
			sqlList.add("Subject = ?");
			valueList.add(conditionDO.getSubject());
		}
		if(conditionDO.getSequence() != null) {
			sqlList.add("Sequence = ?");
			valueList.add(conditionDO.getSequence());
		}
		if(conditionDO.getStartTime() != null) {
			sqlList.add("StartTime = ?");
			valueList.add(conditionDO.getStartTime());
		}
		if(conditionDO.getEndTime() != null) {
			sqlList.add("EndTime = ?");
			valueList.add(conditionDO.getEndTime());
		}		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	@Override
	public UpdateMap getUpdateSql(BusinessAnnouncement conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// Subject and Url are written only when non-blank, so this path cannot set either to an
		// empty string. StartTime, EndTime and Sequence are written whenever they are non-null.
		if(!StringUtils.isBlank(conditionDO.getSubject())) {
			columnList.add("Subject");
			columnValueList.add(conditionDO.getSubject());
		}
		if(!StringUtils.isBlank(conditionDO.getUrl())) {
			columnList.add("Url");
			columnValueList.add(conditionDO.getUrl());
		}
		if(conditionDO.getStartTime() != null) {
			columnList.add("StartTime");
			columnValueList.add(conditionDO.getStartTime());
		}
		if(conditionDO.getEndTime() != null) {
			columnList.add("EndTime");
			columnValueList.add(conditionDO.getEndTime());
		}
		if(conditionDO.getSequence() != null) {
			columnList.add("Sequence");
			columnValueList.add(conditionDO.getSequence());
		}
		
		// ModifyTime is always added last, so even an announcement with no other set field
		// produces an update with one column.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		return super.getUpdateMap(conditionDO.getId(), conditionDO.getBusinessId(), columnList, columnValueList);
	}

}
