/*
 * Supplies the Topic condition and update builders for GenericDaoImpl, matching by Id and Name and
 * updating Name and Content.
 */
package com.netease.mail.coupon.dao.portal.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.portal.TopicDao;
import com.netease.mail.coupon.meta.po.portal.Topic;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TopicDaoImpl extends GenericDaoImpl<Topic> implements TopicDao{
	
	/**
	 * Id matches when non-null and Name when non-blank. An object with neither contributes no
	 * conditions.
	 */
	public QueryMap getWhereAndSql(Topic conditionDO) {
			final List<String> sqlList = new ArrayList<String>();
			final List<Object> valueList = new ArrayList<Object>();
			if(conditionDO.getId() != null){
				sqlList.add("Id = ?");
				valueList.add(conditionDO.getId());
			}
			if(!StringUtils.isBlank(conditionDO.getName())){
				sqlList.add("Name = ?");
				valueList.add(conditionDO.getName());
			}
			return super.getWhereAndQueryMap(sqlList,valueList);
		}

		/**
		 * A blank Name or Content is skipped, so an update cannot empty them. ModifyTime is always
		 * set, which keeps the column list non-empty.
		 */
		public UpdateMap getUpdateSql(Topic conditionDO) {
			final List<String> columnList = new ArrayList<String>();
			final List<Object> columnValueList = new ArrayList<Object>();
			if(!StringUtils.isBlank(conditionDO.getName())){
				columnList.add("Name");
				columnValueList.add(conditionDO.getName());
			}
			if(!StringUtils.isBlank(conditionDO.getContent())){ 
				columnList.add("Content");
				columnValueList.add(conditionDO.getContent());
			}
			columnList.add("ModifyTime");
			columnValueList.add(System.currentTimeMillis());
			return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
		}
}
