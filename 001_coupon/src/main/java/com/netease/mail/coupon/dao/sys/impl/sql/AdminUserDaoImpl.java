/*
 * Data access for admin users. Id and Email drive both filtering and updating, and searchUser runs
 * a substring match over emails.
 */
package com.netease.mail.coupon.dao.sys.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.sys.AdminUserDao;
import com.netease.mail.coupon.meta.po.sys.AdminUser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AdminUserDaoImpl extends GenericDaoImpl<AdminUser> implements AdminUserDao {

	/**
	 * A blank email counts as absent, so it neither filters here nor overwrites the stored value
	 * in getUpdateSql.
	 */
	@Override
	public QueryMap getWhereAndSql(AdminUser conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if (conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}

		if (StringUtils.isNotBlank(conditionDO.getEmail())) {
			sqlList.add("Email = ?");
			valueList.add(conditionDO.getEmail());
		}

		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	@Override
	public UpdateMap getUpdateSql(AdminUser conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();

		if (StringUtils.isNotBlank(conditionDO.getEmail())) {
			columnList.add("Email");
			columnValueList.add(conditionDO.getEmail());
		}

		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());

		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
	}

	/**
	 * SQL locate returns the 1-based position of the keyword in Email, or 0, so "ad" matches
	 * "road" at position 3. Only distinct Email values are selected, and the keyword is bound as a
	 * parameter.
	 */
	@Override
	public List<AdminUser> searchUser(String keyword) {
		StringBuffer sb = new StringBuffer(100);
		sb.append("SELECT distinct Email FROM ");
		sb.append(getObjectConfig().getTableName()).
		   append(" WHERE locate(?,Email) > 0");
		return queryObjects(sb.toString(), new Object[]{keyword});
	}
}
