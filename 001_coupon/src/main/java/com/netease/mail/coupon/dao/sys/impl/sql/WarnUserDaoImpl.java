/*
 * Registered as the warnUserDao bean, it builds WarnUser filter and update lists for the generic
 * DAO, with clause and value lists kept index-aligned. searchUser issues its own parameterized
 * query and returns each distinct Corpmail that contains a keyword.
 */
package com.netease.mail.coupon.dao.sys.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.sys.WarnUserDao;
import com.netease.mail.coupon.meta.po.sys.WarnUser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository(value="warnUserDao")
public class WarnUserDaoImpl extends GenericDaoImpl<WarnUser> implements WarnUserDao{

	@Override
    public QueryMap getWhereAndSql(WarnUser conditionDO){
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if(conditionDO.getId() != null){
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getBusinessId() != null){
			sqlList.add("BusinessId = ?");
			valueList.add(conditionDO.getBusinessId());
		}
		
		// This filter matches Corpmail exactly. Substring matching is done only by searchUser
		// below.
		if(StringUtils.isNotBlank(conditionDO.getCorpmail())){
			sqlList.add("Corpmail = ?");
			valueList.add(conditionDO.getCorpmail());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
    
    @Override
    public UpdateMap getUpdateSql(WarnUser conditionDO){
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// When Id is non-null, it is written as a column and also used as the row identifier
		// passed at the end.
		if (conditionDO.getId() != null) {
			columnList.add("Id");
			columnValueList.add(conditionDO.getId());
		}
		
		if (conditionDO.getBusinessId() != null) {
			columnList.add("BusinessId");
			columnValueList.add(conditionDO.getBusinessId());
		}
		
		if (StringUtils.isNotBlank(conditionDO.getCorpmail())) {
			columnList.add("Corpmail");
			columnValueList.add(conditionDO.getCorpmail());
		}
		
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

    @Override
    public List<WarnUser> searchUser(String keyword) {
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT distinct Corpmail FROM ");
        sb.append(getObjectConfig().getTableName()).
           append(" WHERE locate(?,Corpmail) > 0");
        return queryObjects(sb.toString(), new Object[]{keyword});
    }
}
