/*
 * Data access for messages addressed to an admin user, optionally tied to a business. The
 * condition builder filters by id, admin uid, business id, message type and read flag. The update
 * builder can change subject, content and read flag. loadAdminUnreadCount counts one admin's rows
 * whose HasRead is 0.
 */
package com.netease.mail.coupon.dao.sys.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.sys.BusinessAdminMessageDao;
import com.netease.mail.coupon.meta.po.sys.BusinessAdminMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BusinessAdminMessageDaoImpl extends GenericDaoImpl<BusinessAdminMessage> implements
		BusinessAdminMessageDao {

	@Override
	public QueryMap getWhereAndSql(BusinessAdminMessage conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if (conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}

		// AdminUid is checked only for null, so an empty uid still filters for an empty value. A
		// blank MessageType, by contrast, is ignored.
		if (conditionDO.getAdminUid() != null) {
			sqlList.add("AdminUid = ?");
			valueList.add(conditionDO.getAdminUid());
		}

		if (conditionDO.getBusinessId() != null) {
			sqlList.add("BusinessId = ?");
			valueList.add(conditionDO.getBusinessId());
		}

		if (StringUtils.isNotBlank(conditionDO.getMessageType())) {
			sqlList.add("MessageType = ?");
			valueList.add(conditionDO.getMessageType());
		}

		if (conditionDO.getHasRead() != null) {
			sqlList.add("HasRead = ?");
			valueList.add(conditionDO.getHasRead());
		}

		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	/**
	 * A blank subject or content leaves that column untouched. HasRead is written whenever it is
	 * non-null, including 0.
	 */
	@Override
	public UpdateMap getUpdateSql(BusinessAdminMessage conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();

		if (StringUtils.isNotBlank(conditionDO.getSubject())) {
			columnList.add("Subject");
			columnValueList.add(conditionDO.getSubject());
		}

		if (StringUtils.isNotBlank(conditionDO.getContent())) {
			columnList.add("Content");
			columnValueList.add(conditionDO.getContent());
		}

		if (conditionDO.getHasRead() != null) {
			columnList.add("HasRead");
			columnValueList.add(conditionDO.getHasRead());
		}

		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());

		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
	}

	/**
	 * Unread means HasRead equals 0 exactly. The count comes from queryCount on the sql manager,
	 * with the admin uid as the only parameter.
	 */
	@Override
	public Long loadAdminUnreadCount(String adminUid) {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		sb.append("SELECT COUNT(*) FROM ");
		sb.append(getObjectConfig().getTableName());
		sb.append(" WHERE AdminUid=? AND HasRead=0");
		params.add(adminUid);
		return getSqlManager().queryCount(sb.toString(), params);
	}
}
