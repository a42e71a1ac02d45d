/*
 * SQL access for AdConfig rows. WHERE clauses are built from the non-null fields of a condition
 * object, and SET lists are built from the filled fields of an update object. Both are handed to
 * the generic base class. The type lookup reuses the WHERE builder by filling only AdType on a
 * blank object.
 */
package com.netease.mail.coupon.dao.portal.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.portal.AdConfigDao;
import com.netease.mail.coupon.meta.po.portal.AdConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AdConfigDaoImpl extends GenericDaoImpl<AdConfig> implements
		AdConfigDao {

	/**
	 * Each non-null field adds a "Column = ?" fragment and its value at the same index, so the two
	 * lists must stay in step. If every field is null, both lists are empty.
	 */
	@Override
	public QueryMap getWhereAndSql(AdConfig conditionDO) {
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
		
		if (conditionDO.getAdType() != null) {
			sqlList.add("AdType = ?");
			valueList.add(conditionDO.getAdType());
		}

		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	@Override
	public UpdateMap getUpdateSql(AdConfig conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();

		// Blank strings (null, empty or whitespace) are skipped, so an update can never clear
		// ImgUrl, Link or AdType.
		if (StringUtils.isNotBlank(conditionDO.getImgUrl())) {
			columnList.add("ImgUrl");
			columnValueList.add(conditionDO.getImgUrl());
		}

		if (StringUtils.isNotBlank(conditionDO.getLink())) {
			columnList.add("Link");
			columnValueList.add(conditionDO.getLink());
		}
		if (StringUtils.isNotBlank(conditionDO.getAdType())) {
			columnList.add("AdType");
			columnValueList.add(conditionDO.getAdType());
		}
		if (conditionDO.getCdnStatus() != null) {
			columnList.add("CdnStatus");
			columnValueList.add(conditionDO.getCdnStatus());
		}

		// ModifyTime is always set to the current epoch milliseconds, so the SET list is never
		// empty even when no other field is filled.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());

		return super.getUpdateMap(conditionDO.getId(), columnList,
				columnValueList);
	}

	/**
	 * Only AdType is set, so getWhereAndSql yields the single condition AdType = ?; a null adType
	 * yields no condition at all.
	 */
	@Override
	public List<AdConfig> findAdConfigByType(String adType) {
		AdConfig adConfig = new AdConfig();
		adConfig.setAdType(adType);
		return this.find(adConfig);
		
	}

}
