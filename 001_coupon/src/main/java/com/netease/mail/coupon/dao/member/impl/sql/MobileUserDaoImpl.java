/*
 * Reads mobile-user rows by number and keeps their fetch counters with single conditional UPDATE
 * statements; fetch and reset act on the same FetchCount column, and each returns true only when
 * exactly one row changed.
 */
package com.netease.mail.coupon.dao.member.impl.sql;

import com.netease.framework.dao.sql.DomainObjectDaoSqlBase;
import com.netease.mail.coupon.dao.member.MobileUserDao;
import com.netease.mail.coupon.meta.po.member.MobileUser;
import com.netease.mail.coupon.utils.common.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MobileUserDaoImpl extends DomainObjectDaoSqlBase<MobileUser> implements MobileUserDao {
	@Override
	public MobileUser getByMobile(String mobile) {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();

		sb.append("SELECT * FROM ");
		sb.append(getObjectConfig().getTableName());
		sb.append(" WHERE Mobile=?");

		params.add(mobile);

		return queryObject(sb.toString(), params);
	}

	@Override
	public boolean fetch(long id) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder sb = new StringBuilder();
		sb.append("UPDATE ");
		sb.append(getObjectConfig().getTableName());
		sb.append(" SET TotalFetchCount=TotalFetchCount+1,FetchCount=FetchCount+1,LastFetchTime=?");
		params.add(System.currentTimeMillis());
		sb.append(" WHERE Id=? AND (FetchCount<FetchLimit OR FetchLimit<0)");
		params.add(id);
		return getSqlManager().updateRecords(sb.toString(), params) == 1;
	}

	@Override
	public boolean reset(long id) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder sb = new StringBuilder();
		sb.append("UPDATE ");
		sb.append(getObjectConfig().getTableName());
		sb.append(" SET FetchCount=0");
		sb.append(" WHERE Id=? AND LastFetchTime>0 AND LastFetchTime<?");
		params.add(id);
		params.add(DateUtil.getToday());
		return getSqlManager().updateRecords(sb.toString(), params) == 1;
	}
}
