/*
 * SQL access for Announcement rows. Generic WHERE and SET builders serve the base class. Four
 * hand-written queries split announcements by their StartTime/EndTime window relative to the
 * current time: running now, not yet started, already ended, and a running set returned through
 * queryListOrIds. All four sort by Sequence ascending, then by the newest ModifyTime.
 */
package com.netease.mail.coupon.dao.portal.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.portal.AnnouncementDao;
import com.netease.mail.coupon.meta.po.portal.Announcement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AnnouncementDaoImpl extends GenericDaoImpl<Announcement>
		implements AnnouncementDao {

	/**
	 * Every field here is an exact-match filter, including StartTime and EndTime; range queries
	 * are handled by the methods below.
	 */
	@Override
	public QueryMap getWhereAndSql(Announcement conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();

		if (conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}

		if (!StringUtils.isBlank(conditionDO.getSubject())) {
			sqlList.add("Subject = ?");
			valueList.add(conditionDO.getSubject());
		}

		if (conditionDO.getSequence() != null) {
			sqlList.add("Sequence = ?");
			valueList.add(conditionDO.getSequence());
		}

		if (conditionDO.getStartTime() != null) {
			sqlList.add("StartTime = ?");
			valueList.add(conditionDO.getStartTime());
		}

		if (conditionDO.getEndTime() != null) {
			sqlList.add("EndTime = ?");
			valueList.add(conditionDO.getEndTime());
		}

		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	@Override
	public UpdateMap getUpdateSql(Announcement conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();

		// Blank strings and null values are skipped, so an update can set Subject, Url, the times
		// or Sequence but never clear them; ModifyTime is always refreshed.
		if (!StringUtils.isBlank(conditionDO.getSubject())) {
			columnList.add("Subject");
			columnValueList.add(conditionDO.getSubject());
		}

		if (!StringUtils.isBlank(conditionDO.getUrl())) {
			columnList.add("Url");
			columnValueList.add(conditionDO.getUrl());
		}

		if (conditionDO.getStartTime() != null) {
			columnList.add("StartTime");
			columnValueList.add(conditionDO.getStartTime());
		}

		if (conditionDO.getEndTime() != null) {
			columnList.add("EndTime");
			columnValueList.add(conditionDO.getEndTime());
		}

		if (conditionDO.getSequence() != null) {
			columnList.add("Sequence");
			columnValueList.add(conditionDO.getSequence());
		}

		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());

		return super.getUpdateMap(conditionDO.getId(), columnList,
				columnValueList);
	}

	@Override
	// 当前有效
	public List<Announcement> findByCurrent() {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
		// 在线结束时间
		sb.append(" WHERE endTime > ?");
		// Both bounds are strict, and currentTimeMillis is read twice, so the two parameters can
		// differ by a few milliseconds. Example: with start 1000, end 2000 and now 1500, the row
		// matches; with now exactly 2000, it does not.
		params.add(System.currentTimeMillis());
		sb.append(" AND startTime < ?");
		params.add(System.currentTimeMillis());
		// 排序权重升序 、修改时间倒序
		sb.append(" ORDER BY Sequence ASC,ModifyTime desc");

		return queryObjects(sb.toString(), params);
	}

	@Override
	// 将上线
	public List<Announcement> findByToBeOnline() {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
		// 在线开始时间
		sb.append(" WHERE startTime > ?");
		params.add(System.currentTimeMillis());
		// 排序权重升序 、修改时间倒序
		sb.append(" ORDER BY Sequence ASC,ModifyTime desc");
		return queryObjects(sb.toString(), params);
	}

	@Override
	// 历史
	public List<Announcement> findByHistory() {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
		// 在线结束时间
		sb.append(" WHERE endTime < ?");
		params.add(System.currentTimeMillis());
		// 排序权重升序 、修改时间倒序
		sb.append(" ORDER BY Sequence ASC,ModifyTime desc");
		return queryObjects(sb.toString(), params);
	}

	@Override
	public List<Announcement> findAvailableItems() {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
		// Same window as findByCurrent with the start bound written first. Placeholders are filled
		// in the order parameters are added, and both take the current time.
		sb.append(" WHERE StartTime < ? AND EndTime > ?");
		sb.append(" ORDER BY Sequence ASC,ModifyTime DESC");
		params.add(System.currentTimeMillis());
		params.add(System.currentTimeMillis());

		// Unlike the other three listings, this one returns through queryListOrIds from the base
		// class.
		return queryListOrIds(sb.toString(), params);
	}

}
