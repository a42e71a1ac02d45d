/*
 * Turns an OAuthClient's set fields into parameterised WHERE conditions and SET columns for the
 * policy generic base class, which builds and runs the statements. Both builders keep a column
 * list and a value list aligned by index.
 */
package com.netease.mail.coupon.dao.oauthclient.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.oauthclient.OAuthClientDao;
import com.netease.mail.coupon.meta.po.oauthclient.OAuthClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("oAuthClientDao")
public class OAuthClientDaoImpl extends PolicyGenericDaoImpl<OAuthClient> implements OAuthClientDao {

	@Override
	public QueryMap getWhereAndSql(OAuthClient conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		 if(conditionDO.getId()!=null){
	    	sqlList.add("Id = ?");
	    	valueList.add(conditionDO.getId());
		}
	    if(conditionDO.getMemberId() != null){
	    	sqlList.add("MemberId = ?");
	    	valueList.add(conditionDO.getMemberId());
	    }
	    if(StringUtils.isNotBlank(conditionDO.getSite())) {
	    	sqlList.add("Site = ?");
	    	valueList.add(conditionDO.getSite());
	    }
	    if(StringUtils.isNotBlank(conditionDO.getAccount())) {
	    	sqlList.add("Account = ?");
	    	valueList.add(conditionDO.getAccount());
	    }
		return super.getWhereAndQueryMap(sqlList, valueList);
	}

	@Override
	public UpdateMap getUpdateSql(OAuthClient conditionDO) {
		 List<String> columnList = new ArrayList<String>();
	        List<Object> columnValueList = new ArrayList<Object>();
	        if (!StringUtils.isBlank(conditionDO.getSite())) {
	            columnList.add("Site");
	            columnValueList.add(conditionDO.getSite());
	        }
	        if (!StringUtils.isBlank(conditionDO.getAccessToken())) {
	            columnList.add("AccessToken");
	            columnValueList.add(conditionDO.getAccessToken());
	        }
	        if (!StringUtils.isBlank(conditionDO.getTokenSecret())) {
	            columnList.add("TokenSecret");
	            columnValueList.add(conditionDO.getTokenSecret());
	        }

	        if (!StringUtils.isBlank(conditionDO.getAccount())) {
	            columnList.add("Account");
	            columnValueList.add(conditionDO.getAccount());
	        }

	        if (!StringUtils.isBlank(conditionDO.getExtra())) {
	            columnList.add("Extra");
	            columnValueList.add(conditionDO.getExtra());
	        }


	        columnList.add("ModifyTime");
	        columnValueList.add(System.currentTimeMillis());
	        // Passes both the id and the memberId to the base class along with the aligned column
	        // and value lists.
	        return super.getUpdateMap(conditionDO.getId(), conditionDO.getMemberId(), columnList, columnValueList);
	}

}
