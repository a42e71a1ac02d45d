/*
 * Builds SQL for member comments. A MemberComment template becomes WHERE conditions, or a partial
 * update of Status and Content passed with Id and BusinessId. Two finders list the comments of a
 * business, or of one member in a business, newest first. Conditions and values are appended as
 * parallel lists, so each placeholder meets the value at the same index.
 */
package com.netease.mail.coupon.dao.member.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.member.MemberCommentDao;
import com.netease.mail.coupon.meta.po.member.MemberComment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MemberCommentDaoImpl extends PolicyGenericDaoImpl<MemberComment> implements MemberCommentDao {
    private static final Logger log = Logger.getLogger(MemberCommentDaoImpl.class);

    /**
     * Matches Id, BusinessId, MemberId and Status by equality when set; a missing BusinessId is
     * only logged, leaving the query without that condition.
     */
    @Override
    public QueryMap getWhereAndSql(MemberComment conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();

        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }

        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        } else {
            log.warn("policyId BusinessId is null");
        }

        if (conditionDO.getMemberId() != null) {
            sqlList.add("MemberId = ?");
            valueList.add(conditionDO.getMemberId());
        }

        if (conditionDO.getStatus() != null) {
            sqlList.add("Status = ?");
            valueList.add(conditionDO.getStatus());
        }

        // 只取在该时间之前发表的评论(已过生效期)
        if (conditionDO.getCreateTime() != null) {
            sqlList.add("CreateTime <= ?");
            valueList.add(conditionDO.getCreateTime());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * Status is written when non-null and Content when not blank, so content cannot be emptied
     * here; ModifyTime is always added, keeping the SET list non-empty.
     */
    @Override
    public UpdateMap getUpdateSql(MemberComment conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (conditionDO.getStatus() != null) {
            columnList.add("Status");
            columnValueList.add(conditionDO.getStatus());
        }

        if (StringUtils.isNotBlank(conditionDO.getContent())) {
            columnList.add("Content");
            columnValueList.add(conditionDO.getContent());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        return super.getUpdateMap(conditionDO.getId(), conditionDO.getBusinessId(), columnList, columnValueList);
    }

    /**
     * Every comment of the business, newest first, with no status filter.
     */
    @Override
    public List<MemberComment> findMemberCommentByBusinessId(Long businessId) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        sb.append(" WHERE BusinessId=?");
        sb.append(" ORDER BY CreateTime DESC");
        params.add(businessId);
        return this.queryListOrIds(sb.toString(), params);
    }

    /**
     * Values go in MemberId-then-BusinessId order to match the two placeholders.
     */
    @Override
    public List<MemberComment> memberBusiComment(Long memberId, Long businessId) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND BusinessId=?");
        sb.append(" ORDER BY CreateTime DESC");
        params.add(memberId);
        params.add(businessId);
        return this.queryListOrIds(sb.toString(), params);
    }
}
