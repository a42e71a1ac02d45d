/*
 * SQL access for Ad rows. A hand-written query lists ads that have not yet expired. Generic WHERE
 * and SET builders let the base class filter by id or CdnStatus and update only the fields that
 * are filled in.
 */
package com.netease.mail.coupon.dao.portal.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.portal.AdDao;
import com.netease.mail.coupon.meta.po.portal.Ad;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AdDaoSqlImpl extends GenericDaoImpl<Ad> implements AdDao {

	@Override
	public List<Ad> find() {
		// The comparison uses the current epoch milliseconds, so an ad whose expiration equals now
		// is already excluded. Online time is not checked, so ads that are not yet online are
		// still listed. Results sort by Seq ascending, with ties broken by the newest ModifyTime.
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());

		// 过期
		sb.append(" WHERE expirationTime > ?");
		params.add(System.currentTimeMillis());

		sb.append(" ORDER BY Seq,ModifyTime desc");

		return queryObjects(sb.toString(), params);
	}

	/**
	 * Only Id and CdnStatus can filter; every other field on the condition object is ignored.
	 */
	@Override
	public QueryMap getWhereAndSql(Ad conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();

		if (conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}

		if (conditionDO.getCdnStatus() != null) {
			sqlList.add("CdnStatus = ?");
			valueList.add(conditionDO.getCdnStatus());
		}

		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	@Override
	public UpdateMap getUpdateSql(Ad conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();

		if (StringUtils.isNotBlank(conditionDO.getImgUrl())) {
			columnList.add("ImgUrl");
			columnValueList.add(conditionDO.getImgUrl());
		}

		if (StringUtils.isNotBlank(conditionDO.getLink())) {
			columnList.add("Link");
			columnValueList.add(conditionDO.getLink());
		}

		// Null times, Seq and CdnStatus are skipped and keep their stored values, just as blank
		// strings leave ImgUrl and Link unchanged; ModifyTime is always refreshed.
		if (conditionDO.getOnlineTime() != null) {
			columnList.add("OnlineTime");
			columnValueList.add(conditionDO.getOnlineTime());
		}

		if (conditionDO.getExpirationTime() != null) {
			columnList.add("ExpirationTime");
			columnValueList.add(conditionDO.getExpirationTime());
		}
		
		if (conditionDO.getSeq() != null) {
			columnList.add("Seq");
			columnValueList.add(conditionDO.getSeq());
		}

		if (conditionDO.getCdnStatus() != null) {
			columnList.add("CdnStatus");
			columnValueList.add(conditionDO.getCdnStatus());
		}

		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());

		return super.getUpdateMap(conditionDO.getId(), columnList,
				columnValueList);
	}

}
