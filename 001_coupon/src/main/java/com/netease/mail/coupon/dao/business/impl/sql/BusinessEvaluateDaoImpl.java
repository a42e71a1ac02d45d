/*
 * Maps business evaluation rows to filter clauses and update columns through PolicyGenericDaoImpl,
 * and loads the evaluation of one business. loadByBusinessId builds a probe object carrying the
 * business id, passes it to the inherited find and returns the first match or null. Updates pass
 * both Id and BusinessId to getUpdateMap and always stamp ModifyTime.
 */
package com.netease.mail.coupon.dao.business.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.business.BusinessEvaluateDao;
import com.netease.mail.coupon.meta.po.business.BusinessEvaluate;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

public class BusinessEvaluateDaoImpl extends PolicyGenericDaoImpl<BusinessEvaluate> implements BusinessEvaluateDao{
	
	/**
	 * Logger for the warning raised when a filter object has no business id.
	 */
	private static final Logger log = Logger.getLogger(BusinessEvaluateDaoImpl.class);

	@Override
	public QueryMap getWhereAndSql(BusinessEvaluate conditionDO) {
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
				
		if(conditionDO.getId() != null) {
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		// Each non-null field adds one equality clause and its value at the same index. The five
		// Score fields are never filter conditions; they appear only as update columns.
		if(conditionDO.getCouponTaken() != null) {
			sqlList.add("CouponTaken = ?");
			valueList.add(conditionDO.getCouponTaken());
		}
		if(conditionDO.getFlowRank() != null) {
			sqlList.add("FlowRank = ?");
			valueList.add(conditionDO.getFlowRank());
		}
		if(conditionDO.getPostMarket() != null) {
			sqlList.add("PostMarket = ?");
			valueList.add(conditionDO.getPostMarket());
		}
		if(conditionDO.getScale() != null) {
			sqlList.add("Scale = ?");
			valueList.add(conditionDO.getScale());
		}
		if(conditionDO.getVerRank() != null) {
			sqlList.add("VerRank = ?");
			valueList.add(conditionDO.getVerRank());
		}
		if(conditionDO.getOther() != null) {
			sqlList.add("Other = ?");
			valueList.add(conditionDO.getOther());
		}
		// A missing BusinessId still produces a query, just without that clause, and the warning
		// in the else branch is the only signal of it.
		if(conditionDO.getBusinessId() != null) {
			sqlList.add("BusinessId = ?");
			valueList.add(conditionDO.getBusinessId());
		} else {
			log.warn("policyId BusinessId is null");
		}
	
		return super.getWhereAndQueryMap(sqlList, valueList); 
	}

	@Override
	public UpdateMap getUpdateSql(BusinessEvaluate conditionDO) {
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
				
		if(conditionDO.getCouponTaken() != null) {
			columnList.add("CouponTaken");
			columnValueList.add(conditionDO.getCouponTaken());
		}
		if(conditionDO.getFlowRank() != null) {
			columnList.add("FlowRank");
			columnValueList.add(conditionDO.getFlowRank());
		}
		if(conditionDO.getPostMarket() != null) {
			columnList.add("PostMarket");
			columnValueList.add(conditionDO.getPostMarket());
		}
		if(conditionDO.getScale() != null) {
			columnList.add("Scale");
			columnValueList.add(conditionDO.getScale());
		}
		if(conditionDO.getVerRank() != null) {
			columnList.add("VerRank");
			columnValueList.add(conditionDO.getVerRank());
		}
		// The Score columns are each written only when non-null, so a partial evaluation leaves
		// the other stored scores unchanged.
		if(conditionDO.getScoreGeneral() != null) {
			columnList.add("ScoreGeneral");
			columnValueList.add(conditionDO.getScoreGeneral());
		}
		if(conditionDO.getScoreJg() != null) {
			columnList.add("ScoreJg");
			columnValueList.add(conditionDO.getScoreJg());
		}
		if(conditionDO.getScorePz() != null) {
			columnList.add("ScorePz");
			columnValueList.add(conditionDO.getScorePz());
		}
		if(conditionDO.getScoreWl() != null) {
			columnList.add("ScoreWl");
			columnValueList.add(conditionDO.getScoreWl());
		}
		if(conditionDO.getScoreYhq() != null) {
			columnList.add("ScoreYhq");
			columnValueList.add(conditionDO.getScoreYhq());
		}
		if(conditionDO.getOther() != null) {
			columnList.add("Other");
			columnValueList.add(conditionDO.getOther());
		}
		// ModifyTime is always the last column and is set to the current epoch milliseconds.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		return super.getUpdateMap(conditionDO.getId(), conditionDO.getBusinessId(), columnList, columnValueList);
	}

	@Override
	public BusinessEvaluate loadByBusinessId(Long businessId) {
		BusinessEvaluate businessEvaluate = new BusinessEvaluate();
		// This method sets only BusinessId on the probe object it passes to find.
		businessEvaluate.setBusinessId(businessId);
		List<BusinessEvaluate> businessEvaluateList = this.find(businessEvaluate);
		// When several rows match, only the first element of the list from find is returned.
		// CollectionUtils.isNotEmpty treats a null list like an empty one, so both cases return
		// null.
		if (CollectionUtils.isNotEmpty(businessEvaluateList)) {
			return businessEvaluateList.get(0);
		} else {
			return null;
		}
	}

}
