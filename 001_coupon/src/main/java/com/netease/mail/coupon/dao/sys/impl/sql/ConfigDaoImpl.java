/*
 * Data access for key/value config rows. It supports lookups by Id or Ckey, updates of Ckey and
 * Param, and getByKey for a single row by exact key.
 */
package com.netease.mail.coupon.dao.sys.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.sys.ConfigDao;
import com.netease.mail.coupon.meta.po.sys.Config;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ConfigDaoImpl extends GenericDaoImpl<Config> implements ConfigDao {

	/**
	 * Id and a non-blank Ckey are the only filters.
	 */
	@Override
	public QueryMap getWhereAndSql(Config conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if (conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}

		if (StringUtils.isNotBlank(conditionDO.getCkey())) {
			sqlList.add("Ckey = ?");
			valueList.add(conditionDO.getCkey());
		}

		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	/**
	 * Param is checked only for null, so an empty string can be stored, while a blank Ckey is
	 * never written.
	 */
	@Override
	public UpdateMap getUpdateSql(Config conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();

		if (StringUtils.isNotBlank(conditionDO.getCkey())) {
			columnList.add("Ckey");
			columnValueList.add(conditionDO.getCkey());
		}

		if (conditionDO.getParam() != null) {
			columnList.add("Param");
			columnValueList.add(conditionDO.getParam());
		}

		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());

		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
	}

	/**
	 * Builds "SELECT * FROM <table> WHERE Ckey=?" with the key bound as the single parameter, then
	 * hands it to queryObject for one mapped row.
	 */
	@Override
	public Config getByKey(String ckey) {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();

		sb.append("SELECT * FROM ");
		sb.append(getObjectConfig().getTableName());
		sb.append(" WHERE Ckey=?");

		params.add(ckey);

		return queryObject(sb.toString(), params);
	}
}
