/*
 * Reads FetchLimiter rows either by name plus a set of coupon ids, building the IN list with one
 * placeholder per id, or by member in Id order.
 */
package com.netease.mail.coupon.dao.member.impl.sql;

import com.netease.framework.dao.sql.DomainObjectDaoSqlBase;
import com.netease.mail.coupon.dao.member.FetchLimiterDao;
import com.netease.mail.coupon.meta.po.member.FetchLimiter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FetchLimiterDaoImpl extends DomainObjectDaoSqlBase<FetchLimiter> implements FetchLimiterDao {
	@Override
	public List<FetchLimiter> getAllByNameAndCouponIds(String name, Long[] couponIds) {
		// Returns a new empty list without querying for a null or empty array, which would
		// otherwise give an empty IN () list.
		if (couponIds == null || couponIds.length == 0) {
			return new ArrayList<FetchLimiter>();
		}
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		List<String> marks = new ArrayList<String>();

		sb.append("SELECT * FROM ");
		sb.append(getObjectConfig().getTableName());
		sb.append(" WHERE Name=?");
		// Name is added first because its placeholder precedes the IN list; the ids follow in
		// array order.
		params.add(name);
		for (Long couponId : couponIds) {
			marks.add("?");
			params.add(couponId);
		}
		sb.append(" AND CouponId IN (").append(StringUtils.join(marks, ",")).append(")");

		return queryObjects(sb.toString(), params);
	}

	/**
	 * All rows of one member, oldest Id first.
	 */
	@Override
	public List<FetchLimiter> getAllByMemberId(long memberId) {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();

		sb.append("SELECT * FROM ");
		sb.append(getObjectConfig().getTableName());
		sb.append(" WHERE MemberId=? ORDER BY Id ASC");

		params.add(memberId);

		return queryObjects(sb.toString(), params);
	}
}
