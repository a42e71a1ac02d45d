/*
 * Builds the SQL for HuodongAd rows on top of GenericDaoImpl. The find methods assemble
 * parameterised SELECT statements that filter by type and by the current time against onlineTime
 * and expirationTime, then pass them to queryObjects. getWhereAndSql and getUpdateSql turn the
 * filled-in fields of a HuodongAd into the condition and column lists the base class consumes.
 * Each '?' is appended in the same step as its value, so placeholders and params stay aligned.
 * Every listing sorts by Seq ascending, then by newest ModifyTime.
 */
package com.netease.mail.coupon.dao.portal.impl.sql;

import com.netease.mail.coupon.dao.base.GenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.portal.HuodongAdDao;
import com.netease.mail.coupon.meta.po.portal.HuodongAd;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HuodongAdDaoSqlImpl extends
        GenericDaoImpl<HuodongAd> implements HuodongAdDao{

    /**
     * Returns rows of the given type that are live now: online before the current moment and
     * expiring after it. With now = 1000, a row with onlineTime 900 and expirationTime 1500
     * matches, but one with onlineTime 1000 does not, because both comparisons are strict.
     */
    public List<HuodongAd> findByType(String type){
        final StringBuffer sb = new StringBuffer(
                100);
        final List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(
                this.getObjectConfig().getTableName());
        sb.append(" WHERE Type = ?");
        params.add(type);
        sb.append(" AND expirationTime > ?");
        // The clock is read separately for each bound, so the two values can differ by a few
        // milliseconds.
        params.add(System.currentTimeMillis());
        sb.append(" AND onlineTime < ?");
        params.add(System.currentTimeMillis());
        sb.append(" ORDER BY Seq ASC,ModifyTime desc");
        return this.queryObjects(sb.toString(), params);
    }

    /**
     * Each non-null Id or CdnStatus and a non-blank Type adds an "X = ?" condition with its value
     * at the same index. A condition object with none of them yields empty lists, which
     * getWhereAndQueryMap then handles.
     */
    public QueryMap getWhereAndSql(HuodongAd conditionDO){
        final List<String> sqlList = new ArrayList<String>();
        final List<Object> valueList = new ArrayList<Object>();
        if(conditionDO.getId() != null){
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if(conditionDO.getCdnStatus() != null){
            sqlList.add("CdnStatus = ?");
            valueList.add(conditionDO.getCdnStatus());
        }
        if(StringUtils.isNotBlank(conditionDO.getType())){
            sqlList.add("Type = ?");
            valueList.add(conditionDO.getType());
        }
        return super.getWhereAndQueryMap(sqlList,valueList);
    }

    /**
     * ImgUrl, ThumbImgUrl and Type are written only when non-blank, so they cannot be set to an
     * empty string here. The other fields are written whenever they are non-null, so an empty
     * Link, Description or Name is stored as given.
     */
    public UpdateMap getUpdateSql(HuodongAd conditionDO){
        final List<String> columnList = new ArrayList<String>();
        final List<Object> columnValueList = new ArrayList<Object>();
        if(StringUtils.isNotBlank(conditionDO.getImgUrl())){
            columnList.add("ImgUrl");
            columnValueList.add(conditionDO.getImgUrl());
        }
        if(StringUtils.isNotBlank(conditionDO.getThumbImgUrl())){
            columnList.add("ThumbImgUrl");
            columnValueList.add(conditionDO.getThumbImgUrl());
        }
        if(conditionDO.getLink() != null){
            columnList.add("Link");
            columnValueList.add(conditionDO.getLink());
        }
        if (conditionDO.getOnlineTime() != null) {
            columnList.add("OnlineTime");
            columnValueList.add(conditionDO.getOnlineTime());
        }
        if (conditionDO.getExpirationTime() != null) {
            columnList.add("ExpirationTime");
            columnValueList.add(conditionDO.getExpirationTime());
        }
        if (conditionDO.getDescription() != null) {
            columnList.add("Description");
            columnValueList.add(conditionDO.getDescription());
        }
        if (conditionDO.getName() != null) {
            columnList.add("Name");
            columnValueList.add(conditionDO.getName());
        }
        if (conditionDO.getSeq() != null) {
            columnList.add("Seq");
            columnValueList.add(conditionDO.getSeq());
        }
        if(conditionDO.getCdnStatus() != null){
            columnList.add("CdnStatus");
            columnValueList.add(conditionDO.getCdnStatus());
        }
        if(StringUtils.isNotBlank(conditionDO.getType())){
            columnList.add("Type");
            columnValueList.add(conditionDO.getType());
        }
        // ModifyTime is always set, so the column list is never empty even when no other field is
        // present.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        return super.getUpdateMap(conditionDO.getId(), columnList, columnValueList);
    }

    /**
     * Uses the same time window as findByType, but the type filter is optional: a blank type
     * leaves only the time conditions after WHERE.
     */
    public List<HuodongAd> findByCurrent(String type) {
        final StringBuffer sb = new StringBuffer(
                100);
        final List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(
                this.getObjectConfig().getTableName());
        sb.append(" WHERE ");
        if(StringUtils.isNotBlank(type)){
            // The trailing AND joins onto the expirationTime condition that always follows.
            sb.append(" Type = ? AND");
            params.add(type);
        }

        sb.append(" expirationTime > ?");
        params.add(System.currentTimeMillis());
        sb.append(" AND onlineTime < ?");
        params.add(System.currentTimeMillis());
        sb.append(" ORDER BY Seq ASC,ModifyTime desc");
        return this.queryObjects(sb.toString(), params);
    }

    /**
     * Lists rows whose onlineTime is still in the future, whatever their expiration.
     */
    public List<HuodongAd> findByToBeOnline(String type) {
        final StringBuffer sb = new StringBuffer(
                100);
        final List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(
                this.getObjectConfig().getTableName());
        sb.append(" WHERE ");
        if(StringUtils.isNotBlank(type)){
            sb.append(" Type = ? AND");
            params.add(type);
        }

        sb.append(" onlineTime > ?");
        params.add(System.currentTimeMillis());
        sb.append(" ORDER BY Seq ASC,ModifyTime desc");
        return this.queryObjects(sb.toString(), params);
    }

    /**
     * Lists rows whose expirationTime has already passed. At a single instant, a row that is
     * already online and expires exactly now matches none of current, upcoming or history.
     */
    public List<HuodongAd> findByHistory(String type) {
        final StringBuffer sb = new StringBuffer(
                100);
        final List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(
                this.getObjectConfig().getTableName());
        sb.append(" WHERE ");
        if(StringUtils.isNotBlank(type)){
            sb.append(" Type = ? AND");
            params.add(type);
        }

        sb.append(" expirationTime < ?");
        params.add(System.currentTimeMillis());
        sb.append(" ORDER BY Seq ASC,ModifyTime desc");
        return this.queryObjects(sb.toString(), params);
    }
}
