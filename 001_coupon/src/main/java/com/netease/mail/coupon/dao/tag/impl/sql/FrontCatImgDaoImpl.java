/*
 * Builds FrontCatImg filter and update lists for the inherited generic DAO, keeping each clause or
 * column aligned with its value. findAllValid separately selects the images whose StartTime to
 * EndTime window contains the current moment and orders them by Sequence.
 */
package com.netease.mail.coupon.dao.tag.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.tag.FrontCatImgDao;
import com.netease.mail.coupon.meta.po.tag.FrontCatImg;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FrontCatImgDaoImpl extends GenericDaoImpl<FrontCatImg> implements FrontCatImgDao {
	@Override
    public QueryMap getWhereAndSql(FrontCatImg conditionDO){
		List<String> sqlList = new ArrayList<String>();
		List<Object> valueList = new ArrayList<Object>();
		if(conditionDO.getId() != null){
			sqlList.add("Id = ?");
			valueList.add(conditionDO.getId());
		}
		
		if(conditionDO.getCategoryId() != null){
			sqlList.add("CategoryId = ?");
			valueList.add(conditionDO.getCategoryId());
		}
		
		if(conditionDO.getCdnStatus() != null){
			sqlList.add("CdnStatus = ?");
			valueList.add(conditionDO.getCdnStatus());
		}
		
		// ImgPath filters only when it is non-blank, whereas CdnStatus filters on any non-null
		// value.
		if(StringUtils.isNotBlank(conditionDO.getImgPath())){
			sqlList.add("ImgPath = ?");
			valueList.add(conditionDO.getImgPath());
		}
		
		return super.getWhereAndQueryMap(sqlList, valueList);
	}
    
    @Override
    public UpdateMap getUpdateSql(FrontCatImg conditionDO){
		List<String> columnList = new ArrayList<String>();
		List<Object> columnValueList = new ArrayList<Object>();
		
		if (conditionDO.getSequence() != null) {
			columnList.add("Sequence");
			columnValueList.add(conditionDO.getSequence());
		}
		
		if (conditionDO.getStartTime() != null) {
			columnList.add("StartTime");
			columnValueList.add(conditionDO.getStartTime());
		}
		
		if (conditionDO.getEndTime() != null) {
			columnList.add("EndTime");
			columnValueList.add(conditionDO.getEndTime());
		}
		
		// Here ImgPath and Link are only null-checked, so unlike the filter above an empty string
		// is written to the column.
		if (conditionDO.getImgPath() != null) {
			columnList.add("ImgPath");
			columnValueList.add(conditionDO.getImgPath());
		}
		
		if (conditionDO.getLink() != null) {
			columnList.add("Link");
			columnValueList.add(conditionDO.getLink());
		}
		
		if (conditionDO.getCdnStatus() != null) {
			columnList.add("CdnStatus");
			columnValueList.add(conditionDO.getCdnStatus());
		}
		
		columnList.add("ModifyTime");
		columnValueList.add(System.currentTimeMillis());
		
		return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

	@Override
	public List<FrontCatImg> findAllValid() {
		StringBuffer sb = new StringBuffer(100);
		List<Object> params = new ArrayList<Object>();
		sb.append("SELECT * FROM ").append(getObjectConfig().getTableName()).append(" WHERE StartTime<=? AND EndTime>=? ORDER BY Sequence ASC");
		// The time is read once and bound to both placeholders, so both bounds are checked against
		// the same instant.
		long currentTime = System.currentTimeMillis();
		params.add(currentTime);
		params.add(currentTime);
		return queryListOrIds(sb.toString(), params);
	}
}
