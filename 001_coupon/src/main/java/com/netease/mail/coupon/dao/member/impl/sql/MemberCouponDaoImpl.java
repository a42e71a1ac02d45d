/*
 * Reads and writes member coupon rows, each typed FETCHED or FAVOURITE by MemberCouponType and
 * stored under its name(). Two overridden hooks turn a MemberCoupon condition object into WHERE
 * clauses and SET columns for the inherited generic DAO. Every other method builds its own SQL
 * with ? placeholders and a parameter list kept in the same order, then runs it through inherited
 * helpers or getSqlManager(). Deletion is soft: live rows have DeleteTime=0, delete stamps a time
 * and reCollect resets it to 0. The private helpers findByType, countByType, pageByType and
 * fetchedIds hold query shapes that several public methods share by passing in a type or column.
 */
package com.netease.mail.coupon.dao.member.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.page.PageCondition;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.member.MemberCouponDao;
import com.netease.mail.coupon.meta.enums.coupon.MemberCouponType;
import com.netease.mail.coupon.meta.po.member.MemberCoupon;
import com.netease.mail.coupon.utils.common.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MemberCouponDaoImpl extends PolicyGenericDaoImpl<MemberCoupon> implements MemberCouponDao {
    private static final Logger log = Logger.getLogger(MemberCouponDaoImpl.class);

    /**
     * Each non-null field adds one "Col = ?" fragment and its value at the same index, so the two
     * lists stay aligned for super.getWhereAndQueryMap. For example, memberId=7 and couponId=3
     * with the rest unset give ["MemberId = ?", "CouponId = ?"] and [7, 3]. Uid is skipped when it
     * is null, empty or only whitespace.
     */
    @Override
    public QueryMap getWhereAndSql(MemberCoupon conditionDO) {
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
     * Only FavoriteTime and DeleteTime can be written through this hook, and only when non-null,
     * so neither can be set to null here. A DeleteTime of 0 is non-null and is written. Id and
     * MemberId are handed to getUpdateMap separately rather than as SET columns.
     */
    @Override
    public UpdateMap getUpdateSql(MemberCoupon conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (conditionDO.getFavoriteTime() != null) {
            columnList.add("FavoriteTime");
            columnValueList.add(conditionDO.getFavoriteTime());
        }

        if (conditionDO.getDeleteTime() != null) {
            columnList.add("DeleteTime");
            columnValueList.add(conditionDO.getDeleteTime());
        }

        // ModifyTime is always appended with the current epoch milliseconds, so the column list is
        // never empty even when no other field is set.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        return super.getUpdateMap(conditionDO.getId(), conditionDO.getMemberId(), columnList, columnValueList);
    }

    /**
     * 储券盒：某优惠券在[startTime, endTime]内公开的领取记录
     */
    @Override
    public List<MemberCoupon> findFetchedBoxByPage(Long couponId, Long startTime, Long endTime, Long limit,
            Long offset) {
        // Both time bounds are inclusive, and neither MemberCouponType nor DeleteTime is filtered.
        // LIMIT and OFFSET are bound last, in that order, so limit=10 and offset=20 return rows 21
        // to 30 by CouponPublicTime descending.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE CouponId=? AND CouponPublicTime>=? AND CouponPublicTime<=?");
        sb.append(" ORDER BY CouponPublicTime DESC LIMIT ? OFFSET ?");
        params.add(couponId);
        params.add(startTime);
        params.add(endTime);
        params.add(limit);
        params.add(offset);
        return queryObjects(sb.toString(), params);
    }

    @Override
    public Long loadFetchedBoxCount(Long couponId, Long startTime, Long endTime) {
        // Uses the same WHERE as findFetchedBoxByPage, so the total matches the rows that method
        // pages over; the two must change together.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT COUNT(*) FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE CouponId=? AND CouponPublicTime>=? AND CouponPublicTime<=?");
        params.add(couponId);
        params.add(startTime);
        params.add(endTime);
        return getSqlManager().queryCount(sb.toString(), params);
    }

    @Override
    public List<MemberCoupon> findByCouponId(long couponId, long memberId) {
        // Parameters are added memberId first to match the WHERE order, although the method takes
        // couponId first. Rows of both types are returned, deleted or not.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND CouponId=?");
        params.add(memberId);
        params.add(couponId);
        return queryObjects(sb.toString(), params);
    }

    @Override
    public List<MemberCoupon> findByCouponIds(long[] couponIds, long memberId) {
        // A null or empty array returns a new empty list without querying, which also keeps the
        // SQL from ending in an empty IN ().
        if (couponIds == null || couponIds.length == 0) {
            return new ArrayList<MemberCoupon>();
        }
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        List<String> marks = new ArrayList<String>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=?");
        params.add(memberId);
        // One placeholder per id, each bound after memberId: ids {5, 9} give "MemberId=? AND
        // CouponId IN (?,?)" with parameters [memberId, 5, 9]. A duplicate id is bound twice.
        for (long couponId : couponIds) {
            marks.add("?");
            params.add(couponId);
        }
        sb.append(" AND CouponId IN (").append(StringUtils.join(marks, ",")).append(")");
        return queryObjects(sb.toString(), params);
    }

    /**
     * 重新收藏已删除的收藏记录
     */
    @Override
    public boolean reCollect(long id, long memberId) {
        // One timestamp feeds both FavoriteTime and ModifyTime, so the two are equal. The WHERE
        // has no DeleteTime condition, so a live row also matches and only has its times
        // refreshed. The result is true only when exactly one row with this Id and MemberId was
        // updated.
        long now = System.currentTimeMillis();
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET DeleteTime=0,FavoriteTime=?,ModifyTime=?");
        params.add(now);
        params.add(now);
        sb.append(" WHERE Id=? AND MemberId=?");
        params.add(id);
        params.add(memberId);
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    /**
     * Both types are returned, newest CreateTime first; DeleteTime=0 leaves deleted rows out.
     */
    @Override
    public List<MemberCoupon> find(long memberId) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND DeleteTime=0 ORDER BY CreateTime DESC");
        params.add(memberId);
        return queryListOrIds(sb.toString(), params);
    }

    /**
     * findFetched and findFavourite differ only in the type they pass to findByType.
     */
    @Override
    public List<MemberCoupon> findFetched(long memberId) {
        return findByType(memberId, MemberCouponType.FETCHED);
    }

    @Override
    public List<MemberCoupon> findFavourite(long memberId) {
        return findByType(memberId, MemberCouponType.FAVOURITE);
    }

    /**
     * 删除(置删除时间)
     */
    @Override
    public boolean delete(long id, long memberId) {
        // DeleteTime=0 in the WHERE makes a second delete of the same row update nothing and
        // return false, so the first deletion time stays in place.
        long now = System.currentTimeMillis();
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        sb.append(" SET DeleteTime=?,ModifyTime=?");
        params.add(now);
        params.add(now);
        sb.append(" WHERE Id=? AND MemberId=? AND DeleteTime=0");
        params.add(id);
        params.add(memberId);
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    /**
     * 会员对某优惠券的收藏记录(含已删除的)
     */
    @Override
    public MemberCoupon getFavorite(long couponId, long memberId) {
        // Deleted favourites match too, and the highest Id is ordered first. The type is bound as
        // the string that FAVOURITE.name() returns.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND CouponId=? AND MemberCouponType=? ORDER BY Id DESC");
        params.add(memberId);
        params.add(couponId);
        params.add(MemberCouponType.FAVOURITE.name());
        return queryObject(sb.toString(), params);
    }

    @Override
    public long countFetchMemberCouponByMobile(String mobile, long couponId) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT COUNT(*) FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE Mobile=? AND CouponId=? AND MemberCouponType=?");
        params.add(mobile);
        params.add(couponId);
        params.add(MemberCouponType.FETCHED.name());
        return getSqlManager().queryCount(sb.toString(), params);
    }

    /**
     * The count and page methods for fetched and collected coupons pass the matching type to
     * countByType and pageByType. Those two use the same WHERE, so a count can serve as the page
     * total.
     */
    @Override
    public Long countFetchMemberCoupon(Long memberId) {
        return countByType(memberId, MemberCouponType.FETCHED);
    }

    @Override
    public List<MemberCoupon> pageFetchMemberCoupon(PageCondition page, Long memberId) {
        return pageByType(page, memberId, MemberCouponType.FETCHED);
    }

    @Override
    public Long countCollectMemberCoupon(Long memberId) {
        return countByType(memberId, MemberCouponType.FAVOURITE);
    }

    @Override
    public List<MemberCoupon> pageCollectMemberCoupon(PageCondition page, Long memberId) {
        return pageByType(page, memberId, MemberCouponType.FAVOURITE);
    }

    /**
     * 领取过该优惠券的会员ID
     */
    @Override
    @Deprecated
    public Long[] findMemberFetchedByCouponId(Long couponId) {
        // Selects distinct MemberId values among FETCHED rows whose CouponId equals couponId.
        return fetchedIds("MemberId", "CouponId", couponId);
    }

    @Override
    public List<MemberCoupon> findMemberCouponFetchedByMemberId(Long memberId) {
        // Unlike findFetched, this includes deleted rows and orders by FetchTime rather than
        // CreateTime.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND MemberCouponType=? ORDER BY FetchTime DESC");
        params.add(memberId);
        params.add(MemberCouponType.FETCHED.name());
        return queryObjects(sb.toString(), params);
    }

    /**
     * 会员领取过的优惠券ID
     */
    @Override
    public Long[] findCouponFetchedByMemberId(Long memberId) {
        // Distinct CouponId values among the member's FETCHED rows, deleted ones included.
        return fetchedIds("CouponId", "MemberId", memberId);
    }

    /**
     * 当天之前领取过该优惠券的会员(每个会员一条，只含MemberId)
     */
    @Override
    public List<MemberCoupon> findMemberFetchedByCouponIdNotToday(Long couponId) {
        // Only MemberId is selected, so callers should read nothing else from the returned
        // objects. The cutoff from DateUtil.getToday() is exclusive, and deleted rows are not
        // filtered.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT DISTINCT MemberId FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE CouponId=? AND MemberCouponType=? AND FetchTime<?");
        params.add(couponId);
        params.add(MemberCouponType.FETCHED.name());
        params.add(DateUtil.getToday());
        return queryObjects(sb.toString(), params);
    }

    /**
     * 当天之前该优惠券的领取记录
     */
    @Override
    public List<MemberCoupon> findMemberCouponFetchedByCouponIdNotToday(Long couponId) {
        // Same filter as findMemberFetchedByCouponIdNotToday, but with every column and no
        // DISTINCT, so a member appears once per fetch.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE CouponId=? AND MemberCouponType=? AND FetchTime<?");
        params.add(couponId);
        params.add(MemberCouponType.FETCHED.name());
        params.add(DateUtil.getToday());
        return queryObjects(sb.toString(), params);
    }

    @Override
    public List<MemberCoupon> fetchBusiness(long memberId, long businessId) {
        // FETCHED rows of one member for one business, deleted ones included, in no fixed order.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND BusinessId=? AND MemberCouponType=?");
        params.add(memberId);
        params.add(businessId);
        params.add(MemberCouponType.FETCHED.name());
        return queryObjects(sb.toString(), params);
    }

    /**
     * 领取记录中 whereColumn=value 的不同 idColumn 值
     */
    private Long[] fetchedIds(String idColumn, String whereColumn, Long value) {
        // idColumn and whereColumn are concatenated into the SQL instead of being bound, so they
        // must be column names; both callers pass literals. There is no ORDER BY, so the order of
        // the ids is not fixed.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT DISTINCT ").append(idColumn).append(" FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE ").append(whereColumn).append("=? AND MemberCouponType=?");
        params.add(value);
        params.add(MemberCouponType.FETCHED.name());
        List<Long> ids = new ArrayList<Long>();
        for (MemberCoupon mc : queryObjects(sb.toString(), params)) {
            // Any idColumn other than "MemberId" is read back through getCouponId.
            ids.add("MemberId".equals(idColumn) ? mc.getMemberId() : mc.getCouponId());
        }
        return ids.toArray(new Long[0]);
    }

    // 会员未删除的领取或收藏记录
    private List<MemberCoupon> findByType(long memberId, MemberCouponType type) {
        // Shared by findFetched and findFavourite: live rows of one type, newest CreateTime first.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND DeleteTime=0 AND MemberCouponType=? ORDER BY CreateTime DESC");
        params.add(memberId);
        params.add(type.name());
        return queryListOrIds(sb.toString(), params);
    }

    private Long countByType(Long memberId, MemberCouponType type) {
        // Uses the same WHERE as pageByType, so this count is the total for that paging.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT COUNT(*) FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND DeleteTime=0 AND MemberCouponType=?");
        params.add(memberId);
        params.add(type.name());
        return getSqlManager().queryCount(sb.toString(), params);
    }

    private List<MemberCoupon> pageByType(PageCondition page, Long memberId, MemberCouponType type) {
        // Orders by Id, not by CreateTime as findByType does. getSizePerpage() binds LIMIT and
        // getPageStart() binds OFFSET, so a size of 20 with a start of 40 returns rows 41 to 60.
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(getObjectConfig().getTableName());
        sb.append(" WHERE MemberId=? AND DeleteTime=0 AND MemberCouponType=? ORDER BY Id DESC LIMIT ? OFFSET ?");
        params.add(memberId);
        params.add(type.name());
        params.add(page.getSizePerpage());
        params.add(page.getPageStart());
        return queryObjects(sb.toString(), params);
    }
}
