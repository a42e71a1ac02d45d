/*
 * Query hooks and one finder for common image rows, built on the non-policy generic DAO. The WHERE
 * hook filters on any set Id, Type, ItemId and CdnStatus. The update hook writes ImgUrl and
 * CdnStatus when they are set, stamps ModifyTime, and keys the update by Id alone.
 */
package com.netease.mail.coupon.dao.sys.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.sys.CommonImageDao;
import com.netease.mail.coupon.meta.po.sys.CommonImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommonImageDaoImpl extends GenericDaoImpl<CommonImage> implements CommonImageDao {

	@Override
	public QueryMap getWhereAndSql(CommonImage conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if (conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}

		// Type is skipped when it is null, empty or only whitespace.
		if (StringUtils.isNotBlank(conditionDO.getType())) {
			sqlList.add("Type = ?");
			valueList.add(conditionDO.getType());
		}

		if (conditionDO.getItemId() != null) {
			sqlList.add("ItemId = ?");
			valueList.add(conditionDO.getItemId());
		}

		if (conditionDO.getCdnStatus() != null) {
			sqlList.add("CdnStatus = ?");
			valueList.add(conditionDO.getCdnStatus());
		}

		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	@Override
	public UpdateMap getUpdateSql(CommonImage conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();

		// A blank ImgUrl is not written, so the stored URL cannot be cleared through this hook.
		if (StringUtils.isNotBlank(conditionDO.getImgUrl())) {
			columnList.add("ImgUrl");
			columnValueList.add(conditionDO.getImgUrl());
		}

		if (conditionDO.getCdnStatus() != null) {
			columnList.add("CdnStatus");
			columnValueList.add(conditionDO.getCdnStatus());
		}

		// ModifyTime is always written with the current epoch milliseconds.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());

		// Unlike the member DAOs, this calls getUpdateMap with only the Id as the row key.
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
	}

	@Override
	public List<CommonImage> findByTypeAndItemId(String type, String itemId) {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		sb.append("SELECT * FROM ");
		sb.append(getObjectConfig().getTableName());
		// Highest Id first; both values are bound as given, with itemId passed as a String.
		sb.append(" WHERE Type=? AND ItemId=? ORDER BY Id DESC");
		params.add(type);
		params.add(itemId);
		return queryObjects(sb.toString(), params);
	}
}
