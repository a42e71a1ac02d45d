/*
 * Registered as the warnCouponDao bean, it maps WarnCoupon conditions onto parameterized filter
 * clauses and column updates for the generic DAO. Each clause or column is added together with its
 * value, keeping the two lists index-aligned, and every update also stamps ModifyTime.
 */
package com.netease.mail.coupon.dao.sys.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.sys.WarnCouponDao;
import com.netease.mail.coupon.meta.po.sys.WarnCoupon;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository(value="warnCouponDao")
public class WarnCouponDaoImpl extends GenericDaoImpl<WarnCoupon> implements WarnCouponDao{

	@Override
    public QueryMap getWhereAndSql(WarnCoupon conditionDO){
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if(conditionDO.getId() != null){
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getCouponId() != null){
			sqlList.add("CouponId = ?");
			valueList.add(conditionDO.getCouponId());
		}
		
		// WarnType filters only when it has non-whitespace text. Id and CouponId filter whenever
		// they are non-null.
		if(StringUtils.isNotBlank(conditionDO.getWarnType())){
			sqlList.add("WarnType = ?");
			valueList.add(conditionDO.getWarnType());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
    
    @Override
    public UpdateMap getUpdateSql(WarnCoupon conditionDO){
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		// When Id is non-null it is listed as an updatable column and is also passed to
		// getUpdateMap below as the row identifier, so both carry the same value.
		if (conditionDO.getId() != null) {
			columnList.add("Id");
			columnValueList.add(conditionDO.getId());
		}
		
		if (conditionDO.getCouponId() != null) {
			columnList.add("CouponId");
			columnValueList.add(conditionDO.getCouponId());
		}
		
		if (StringUtils.isNotBlank(conditionDO.getWarnType())) {
			columnList.add("WarnType");
			columnValueList.add(conditionDO.getWarnType());
		}
		
		// The current epoch milliseconds are appended last, so this column list is never empty.
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

}
