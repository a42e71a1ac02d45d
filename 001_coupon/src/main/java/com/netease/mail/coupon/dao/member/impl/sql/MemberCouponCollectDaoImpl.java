/*
 * Builds SQL for member coupon-collect rows from a MemberCouponCollect template: equality
 * conditions for reads, or a partial update of CouponId, BusinessId and Uid. Here MemberId takes
 * the place BusinessId has in the coupon and comment DAOs. Its absence is what gets logged, and it
 * is passed with Id to the update.
 */
package com.netease.mail.coupon.dao.member.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.member.MemberCouponCollectDao;
import com.netease.mail.coupon.meta.po.member.MemberCouponCollect;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MemberCouponCollectDaoImpl extends PolicyGenericDaoImpl<MemberCouponCollect> implements
        MemberCouponCollectDao {
    private static final Logger log = Logger.getLogger(MemberCouponCollectDaoImpl.class);

    /**
     * Id, MemberId, CouponId and BusinessId are matched when non-null and Uid when not blank; an
     * empty template gives no conditions.
     */
    @Override
    public QueryMap getWhereAndSql(MemberCouponCollect conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();

        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }

        if (conditionDO.getMemberId() != null) {
            sqlList.add("MemberId = ?");
            valueList.add(conditionDO.getMemberId());
        } else {
            // Only logs; the conditions are still built, without MemberId.
            log.warn("policyId MemberId is null");
        }

        if (conditionDO.getCouponId() != null) {
            sqlList.add("CouponId = ?");
            valueList.add(conditionDO.getCouponId());
        }

        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        }

        if (StringUtils.isNotBlank(conditionDO.getUid())) {
            sqlList.add("Uid = ?");
            valueList.add(conditionDO.getUid());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * Fields left null or blank keep their stored values; ModifyTime is always refreshed to the
     * current time.
     */
    @Override
    public UpdateMap getUpdateSql(MemberCouponCollect conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (conditionDO.getCouponId() != null) {
            columnList.add("CouponId");
            columnValueList.add(conditionDO.getCouponId());
        }

        if (conditionDO.getBusinessId() != null) {
            columnList.add("BusinessId");
            columnValueList.add(conditionDO.getBusinessId());
        }

        if (StringUtils.isNotBlank(conditionDO.getUid())) {
            columnList.add("Uid");
            columnValueList.add(conditionDO.getUid());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        return super.getUpdateMap(conditionDO.getId(), conditionDO.getMemberId(), columnList, columnValueList);
    }
}
