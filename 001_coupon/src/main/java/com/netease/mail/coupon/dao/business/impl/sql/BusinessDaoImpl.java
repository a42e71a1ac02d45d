/*
 * Builds filter and update fragments for business rows and lists recommended businesses; it is
 * registered as the Spring repository "businessDao" over GenericDaoImpl. getWhereAndSql mostly
 * adds equality clauses, with two exceptions: Tags becomes a substring test and RecomSequence
 * becomes a lower bound. getUpdateSql writes each set field and always ModifyTime, keyed by Id
 * alone. findRecommended issues a fixed query with no parameters.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.BusinessDao;
import com.netease.mail.coupon.meta.po.business.Business;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository("businessDao")
public class BusinessDaoImpl extends GenericDaoImpl<Business> implements BusinessDao {

	@Override
	public QueryMap getWhereAndSql(Business conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
				
		if(conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getBusinessCatId() != null) {
			sqlList.add("BusinessCatId = ?");
			valueList.add(conditionDO.getBusinessCatId());
		}
		
		if(StringUtils.isNotBlank(conditionDO.getName())) {
			sqlList.add("Name = ?");
			valueList.add(conditionDO.getName());
		}
		
		if(StringUtils.isNotBlank(conditionDO.getTags())) {
			// MySQL LOCATE returns the 1-based position of its first argument inside the second,
			// or 0 when it is absent. So this matches rows whose Tags contain the given text
			// anywhere: "food" matches a Tags value of "food,travel" and also "seafood".
			sqlList.add("locate(?,Tags) > 0");
			valueList.add(conditionDO.getTags());
		}
		
		if(conditionDO.getRecomSequence() != null) {
			// This is a strict lower bound, not equality. A RecomSequence of 0 in the condition
			// selects every business whose RecomSequence is positive, the same set that
			// findRecommended reads.
			sqlList.add("RecomSequence > ?");
			valueList.add(conditionDO.getRecomSequence());
		}
		
		if(conditionDO.getStatus() != null) {
			sqlList.add("Status = ?");
			valueList.add(conditionDO.getStatus());
		}
		
		if(conditionDO.getTheme() != null) {
			sqlList.add("Theme = ?");
			valueList.add(conditionDO.getTheme());
		}
		
		if(conditionDO.getCdnStatus() != null) {
			sqlList.add("CdnStatus = ?");
			valueList.add(conditionDO.getCdnStatus());
		}
		
		if(conditionDO.getBusinessType() != null){
			sqlList.add("BusinessType = ?");
			valueList.add(conditionDO.getBusinessType());
		}
		
		if(conditionDO.getSearchCateId() != null){
			sqlList.add("SearchCateId = ?");
			valueList.add(conditionDO.getSearchCateId());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList); 
	}
	
	@Override
	public UpdateMap getUpdateSql(Business conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// A field checked only against null is written whatever its value, empty text included.
		// Name, LogoPath, BusinessSite and Pinyin are instead skipped when null, empty or
		// whitespace, so they cannot be blanked through this method.
		if(conditionDO.getBusinessURL() != null) {
			columnList.add("BusinessURL");
			columnValueList.add(conditionDO.getBusinessURL());
		}
		
		if(StringUtils.isNotBlank(conditionDO.getName())) {
			columnList.add("Name");
			columnValueList.add(conditionDO.getName());
		}
				
		if(conditionDO.getDescription() != null) {
			columnList.add("Description");
			columnValueList.add(conditionDO.getDescription());
		}
		
		if(conditionDO.getTags() != null) {
			columnList.add("Tags");
			columnValueList.add(conditionDO.getTags());
		}
				
		if(conditionDO.getBusinessCatId() != null) {
			columnList.add("BusinessCatId");
			columnValueList.add(conditionDO.getBusinessCatId());
		}
				
		if(StringUtils.isNotBlank(conditionDO.getLogoPath())) {
			columnList.add("LogoPath");
			columnValueList.add(conditionDO.getLogoPath());
		}
				
		if(conditionDO.getSequence() != null) {
			columnList.add("Sequence");
			columnValueList.add(conditionDO.getSequence());
		}
				
		if(conditionDO.getRecomSequence() != null) {
			columnList.add("RecomSequence");
			columnValueList.add(conditionDO.getRecomSequence());
		}
				
		if(StringUtils.isNotBlank(conditionDO.getBusinessSite())) {
			columnList.add("BusinessSite");
			columnValueList.add(conditionDO.getBusinessSite());
		}
				
		if(conditionDO.getStatus() != null) {
			columnList.add("Status");
			columnValueList.add(conditionDO.getStatus());
		}
				
		if(conditionDO.getHelpURL() != null) {
			columnList.add("HelpURL");
			columnValueList.add(conditionDO.getHelpURL());
		}
				
		if(conditionDO.getSite() != null) {
			columnList.add("Site");
			columnValueList.add(conditionDO.getSite());
		}
				
		if(StringUtils.isNotBlank(conditionDO.getPinyin())) {
			columnList.add("Pinyin");
			columnValueList.add(conditionDO.getPinyin());
		}
				
		if(conditionDO.getCdnStatus() != null) {
			columnList.add("CdnStatus");
			columnValueList.add(conditionDO.getCdnStatus());
		}
		
		if(conditionDO.getServiceTel() != null){
			columnList.add("ServiceTel");
			columnValueList.add(conditionDO.getServiceTel());
		}
				
		if(conditionDO.getTheme() != null) {
			columnList.add("Theme");
			columnValueList.add(conditionDO.getTheme());
		}
		
		if(conditionDO.getBusinessType() != null) {
			columnList.add("BusinessType");
			columnValueList.add(conditionDO.getBusinessType());
		}
		
		if(conditionDO.getOurl() != null) {
			columnList.add("Ourl");
			columnValueList.add(conditionDO.getOurl());
		}
		
		if(conditionDO.getSearchCateId() != null){
			columnList.add("SearchCateId");
			columnValueList.add(conditionDO.getSearchCateId());
		}
		
		// ModifyTime is appended after all optional columns, so the list always has at least one
		// entry and carries the current epoch milliseconds.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
	}

	@Override
	public List<Business> findRecommended() {
		StringBuffer sb=new StringBuffer(100);
		List<Object> params=new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
		// The WHERE clause leaves out rows whose RecomSequence is zero or negative, so such values
		// take a business off the recommended list. The ascending sort puts 1 before 2.
		sb.append(" WHERE RecomSequence>0 ORDER BY RecomSequence ASC");
	
		// params is passed empty because the statement has no placeholders.
		return this.queryListOrIds(sb.toString(), params);
	}

}
