/*
 * Builds and runs SQL for coupon rows: equality filters and partial updates from a Coupon
 * template, plus listing, counting and counter-increment queries. Each query appends SQL text to a
 * buffer while adding values to a parallel parameter list, so placeholders and values must be
 * appended in the same order. Most listing methods go through findValid, which fixes the
 * status-and-expiry condition and its two values first. It then appends the caller's extra
 * condition, its values, the ORDER BY text and an optional LIMIT; marks supplies IN-list
 * placeholders and appendLimit the limit.
 */
package com.netease.mail.coupon.dao.coupon.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.coupon.CouponDao;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.enums.coupon.CouponStatus;
import com.netease.mail.coupon.meta.enums.coupon.OrderType;
import com.netease.mail.coupon.meta.po.coupon.Coupon;
import com.netease.mail.coupon.utils.common.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CouponDaoImpl extends PolicyGenericDaoImpl<Coupon> implements CouponDao {
    private static final Logger log = Logger.getLogger(CouponDaoImpl.class);

    /**
     * Three days in milliseconds: 1000*60*60*24*3 = 259,200,000, used as the look-ahead window for
     * subscribed and soon-to-close coupons.
     */
    private static final long THREE_DAYS = 1000L * 60 * 60 * 24 * 3;

    /**
     * Turns each set field of the template into an equality condition, with its value at the same
     * index in valueList; null fields and blank strings are skipped, so an all-empty template adds
     * no conditions.
     */
    @Override
    public QueryMap getWhereAndSql(Coupon conditionDO) {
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
            // Only logs; the conditions are still built, just without a BusinessId condition.
            log.warn("policyId BusinessId is null");
        }

        if (conditionDO.getCouponCatId() != null) {
            sqlList.add("CouponCatId = ?");
            valueList.add(conditionDO.getCouponCatId());
        }

        if (StringUtils.isNotBlank(conditionDO.getCouponType())) {
            sqlList.add("CouponType = ?");
            valueList.add(conditionDO.getCouponType());
        }

        if (conditionDO.getStatus() != null) {
            sqlList.add("Status = ?");
            valueList.add(conditionDO.getStatus());
        }

        if (StringUtils.isNotBlank(conditionDO.getDeliveryType())) {
            sqlList.add("DeliveryType = ?");
            valueList.add(conditionDO.getDeliveryType());
        }

        if (conditionDO.getCdnStatus() != null) {
            sqlList.add("CdnStatus = ?");
            valueList.add(conditionDO.getCdnStatus());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * Builds a partial update: only non-null fields, and for the isNotBlank-checked strings only
     * non-blank ones, become SET columns, so no column can be cleared to null through this path.
     */
    @Override
    public UpdateMap getUpdateSql(Coupon conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        if (StringUtils.isNotBlank(conditionDO.getName())) {
            columnList.add("Name");
            columnValueList.add(conditionDO.getName());
        }
        if (conditionDO.getCouponCatId() != null) {
            columnList.add("CouponCatId");
            columnValueList.add(conditionDO.getCouponCatId());
        }
        if (StringUtils.isNotBlank(conditionDO.getCouponType())) {
            columnList.add("CouponType");
            columnValueList.add(conditionDO.getCouponType());
        }
        if (conditionDO.getShowType() != null) {
            columnList.add("ShowType");
            columnValueList.add(conditionDO.getShowType());
        }
        if (conditionDO.getUseRange() != null) {
            columnList.add("UseRange");
            columnValueList.add(conditionDO.getUseRange());
        }
        if (conditionDO.getStatus() != null) {
            columnList.add("Status");
            columnValueList.add(conditionDO.getStatus());
        }
        if (conditionDO.getExpirationTime() != null) {
            columnList.add("ExpirationTime");
            columnValueList.add(conditionDO.getExpirationTime());
        }
        if (conditionDO.getValidUtilTime() != null) {
            columnList.add("ValidUtilTime");
            columnValueList.add(conditionDO.getValidUtilTime());
        }
        if (conditionDO.getConsumeIntegral() != null) {
            columnList.add("ConsumeIntegral");
            columnValueList.add(conditionDO.getConsumeIntegral());
        }
        if (conditionDO.getRemark() != null) {
            columnList.add("Remark");
            columnValueList.add(conditionDO.getRemark());
        }
        if (conditionDO.getDescription() != null) {
            columnList.add("Description");
            columnValueList.add(conditionDO.getDescription());
        }
        if (conditionDO.getTotalAmount() != null) {
            columnList.add("TotalAmount");
            columnValueList.add(conditionDO.getTotalAmount());
        }
        if (conditionDO.getFetchLimit() != null) {
            columnList.add("FetchLimit");
            columnValueList.add(conditionDO.getFetchLimit());
        }
        if (conditionDO.getSaveMoney() != null) {
            columnList.add("SaveMoney");
            columnValueList.add(conditionDO.getSaveMoney());
        }
        if (StringUtils.isNotBlank(conditionDO.getImagePath())) {
            columnList.add("ImagePath");
            columnValueList.add(conditionDO.getImagePath());
        }
        if (StringUtils.isNotBlank(conditionDO.getDeliveryType())) {
            columnList.add("DeliveryType");
            columnValueList.add(conditionDO.getDeliveryType());
        }
        if (conditionDO.getCommonType() != null) {
            columnList.add("CommonType");
            columnValueList.add(conditionDO.getCommonType());
        }
        if (conditionDO.getDiscount() != null) {
            columnList.add("Discount");
            columnValueList.add(conditionDO.getDiscount());
        }
        if (conditionDO.getLink() != null) {
            columnList.add("Link");
            columnValueList.add(conditionDO.getLink());
        }
        if (conditionDO.getCdnStatus() != null) {
            columnList.add("CdnStatus");
            columnValueList.add(conditionDO.getCdnStatus());
        }
        if (StringUtils.isNotBlank(conditionDO.getFormatName())) {
            columnList.add("FormatName");
            columnValueList.add(conditionDO.getFormatName());
        }
        if (conditionDO.getCouponCate() != null) {
            columnList.add("CouponCate");
            columnValueList.add(conditionDO.getCouponCate());
        }
        if (conditionDO.getSellerRemark() != null) {
            columnList.add("SellerRemark");
            columnValueList.add(conditionDO.getSellerRemark());
        }
        if (conditionDO.getParam() != null) {
            columnList.add("Param");
            columnValueList.add(conditionDO.getParam());
        }
        if (conditionDO.getOurl() != null) {
            columnList.add("Ourl");
            columnValueList.add(conditionDO.getOurl());
        }

        // ModifyTime is always set to the current millisecond time, so the column list is never
        // empty even when the template carries no changes.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        // Passes the template's Id and BusinessId along with the two parallel lists.
        return super.getUpdateMap(conditionDO.getId(), conditionDO.getBusinessId(), columnList, columnValueList);
    }

    /**
     * All coupons of one business, newest first by CreateTime, with no status, expiry or size
     * filter.
     */
    @Override
    public List<Coupon> findByBusinessId(long businessId) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        sb.append(" WHERE BusinessId=?");
        sb.append(" ORDER BY CreateTime DESC");
        params.add(businessId);
        return this.queryListOrIds(sb.toString(), params);
    }

    @Override
    public List<Coupon> findTopToday(int size) {
        List<Object> params = new ArrayList<Object>();
        // The extra condition's one placeholder takes this value, which findValid places after its
        // own two values; rows are ranked by today's fetches, then by total fetches.
        params.add(DateUtil.getToday());
        return findValid(" AND LastFetchTime>=?", params, " ORDER BY DailyFetchCount DESC,FetchCount DESC", size);
    }

    @Override
    public List<Coupon> findTop(int size) {
        // The empty condition and empty value list leave findValid's filter unchanged, so this is
        // every valid coupon, most fetched first.
        return findValid("", new ArrayList<Object>(), " ORDER BY FetchCount DESC", size);
    }

    @Override
    public List<Coupon> findNew(int size) {
        // Valid coupons, newest first by CreateTime.
        return findValid("", new ArrayList<Object>(), " ORDER BY CreateTime DESC", size);
    }

    @Override
    public List<Coupon> findExpiring(int size) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        // Unlike findValid, this requires ExpirationTime strictly after now, so coupons with
        // ExpirationTime <= 0 are left out; the soonest closing come first.
        sb.append(" WHERE Status=? AND ExpirationTime>?");
        params.add(CouponStatus.NOT_EXPIRED.getSign());
        params.add(System.currentTimeMillis());
        sb.append(" ORDER BY ExpirationTime ASC");
        appendLimit(sb, params, size);
        return this.queryObjects(sb.toString(), params);
    }

    @Override
    public List<Coupon> findSubscribeExpiringCoupon() {
        // One timestamp is taken so both bounds use the same now; the window is (now, now +
        // 259,200,000].
        long now = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        // CommonType is tested as a bit set: a row matches when it shares any bit with the
        // SUBSCRIBE sign. No LIMIT is added, so every match is returned.
        sb.append(" WHERE Status=? AND (CommonType & ?)>0 AND ExpirationTime>? AND ExpirationTime<=?");
        params.add(CouponStatus.NOT_EXPIRED.getSign());
        params.add(CommonType.SUBSCRIBE.getSign());
        params.add(now);
        params.add(now + THREE_DAYS);
        sb.append(" ORDER BY ExpirationTime ASC");
        return this.queryObjects(sb.toString(), params);
    }

    @Override
    public List<Coupon> findNeverExpired(int size) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        sb.append(" WHERE Status=? AND ExpirationTime<=0");
        params.add(CouponStatus.NOT_EXPIRED.getSign());
        sb.append(" ORDER BY CreateTime DESC");
        appendLimit(sb, params, size);
        return this.queryObjects(sb.toString(), params);
    }

    /**
     * lenEven为true时取代金券(Discount为0)，否则取满减券，均按节省金额倒序
     */
    @Override
    public List<Coupon> findTopDiscount(final int size, final boolean lenEven) {
        // IFNULL makes a NULL Discount count as 0, so such rows fall in the lenEven branch rather
        // than being dropped by both branches.
        String where = lenEven ? " AND IFNULL(Discount,0)=0" : " AND Discount>0";
        return findValid(where, new ArrayList<Object>(), " ORDER BY SaveMoney DESC", size);
    }

    /**
     * 置顶优惠券
     */
    @Override
    public List<Coupon> findTop() {
        List<Object> params = new ArrayList<Object>();
        params.add(CommonType.COUPON_TOP.getSign());
        // Size -1 skips the LIMIT, so every valid coupon whose CommonType shares a bit with
        // COUPON_TOP is returned, most recently modified first.
        return findValid(" AND (CommonType & ?)>0", params, " ORDER BY ModifyTime DESC", -1);
    }

    /**
     * 领取一张：领取数加一(超过领取上限时失败)，并累计当天的领取数
     */
    @Override
    public boolean incrFetchCount(Long couponId, Long businessId, Long lastFetchTime) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        // DailyFetchCount is assigned before LastFetchTime, and MySQL applies SET assignments left
        // to right, so the IF reads the old LastFetchTime. When that is before DateUtil.getToday()
        // the daily count restarts at 1, otherwise it adds 1.
        sb.append(" SET FetchCount=FetchCount+1,DailyFetchCount=IF(LastFetchTime<?,1,DailyFetchCount+1),LastFetchTime=?");
        params.add(DateUtil.getToday());
        params.add(lastFetchTime);
        // The limit check sits in the same statement as the increment. With FetchLimit 100 and
        // FetchCount 100 no row matches, while a negative FetchLimit allows any number of fetches.
        sb.append(" WHERE Id=? AND BusinessId=? AND (FetchCount<FetchLimit OR FetchLimit<0)");
        params.add(couponId);
        params.add(businessId);
        // True only when exactly one row changed; false when the Id/BusinessId pair matched
        // nothing or the limit was reached.
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    @Override
    public boolean incrFavoriteCount(long id, long businessId, boolean isInc) {
        List<Object> params = new ArrayList<Object>();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(getObjectConfig().getTableName());
        // A decrement only matches rows with FavoriteCount above 0, so the count cannot go below
        // zero and the method returns false at zero.
        if (isInc) {
            sb.append(" SET FavoriteCount=FavoriteCount+1");
        } else {
            sb.append(" SET FavoriteCount=FavoriteCount-1");
        }
        sb.append(" WHERE Id=? AND BusinessId=?");
        params.add(id);
        params.add(businessId);
        // This condition has no placeholder, so appending it after the parameters were added keeps
        // them aligned.
        if (!isInc) {
            sb.append(" AND FavoriteCount>0");
        }
        return getSqlManager().updateRecords(sb.toString(), params) == 1;
    }

    @Override
    public Long getPlatformCouponCount() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT COUNT(*) FROM ");
        sb.append(getObjectConfig().getTableName());
        // Counts every row in the table, with no status or business filter.
        return getSqlManager().queryCount(sb.toString(), new Object[0]);
    }

    @Override
    public Long getPlatformSaveMoney() {
        StringBuffer sb = new StringBuffer(100);
        // IFNULL turns the NULL that SUM gives over an empty table into 0.
        sb.append("SELECT IFNULL(SUM(SaveMoney),0) FROM ");
        sb.append(getObjectConfig().getTableName());
        return getSqlManager().queryCount(sb.toString(), new Object[0]);
    }

    /**
     * 指定优惠券的节省金额之和
     */
    @Override
    public Long getPlatformSaveMoney(Long[] couponIds) {
        // Returns 0 without querying for a null or empty array, since an empty IN () list is not
        // valid SQL.
        if (couponIds == null || couponIds.length == 0) {
            return 0L;
        }
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT IFNULL(SUM(SaveMoney),0) FROM ");
        sb.append(getObjectConfig().getTableName());
        // marks adds one placeholder and one value per id; for example, three ids give "?,?,?".
        sb.append(" WHERE Id IN (").append(marks(params, couponIds)).append(")");
        return getSqlManager().queryCount(sb.toString(), params);
    }

    /**
     * 领取数已达总数一定比例(time为比例，如"0.8")的有效优惠券
     */
    @Override
    public List<Coupon> findCompletelyFetched(String time) {
        List<Object> params = new ArrayList<Object>();
        // Double.valueOf throws for null or non-numeric text before any query runs.
        params.add(Double.valueOf(time));
        // TotalAmount>0 leaves out rows with no positive total. With time "0.8" and TotalAmount
        // 100, a coupon matches once FetchCount reaches 80.
        return findValid(" AND TotalAmount>0 AND FetchCount>=TotalAmount*?", params, " ORDER BY Id ASC", -1);
    }

    /**
     * 领取截止时间在time毫秒之内的有效优惠券
     */
    @Override
    public List<Coupon> findExpiredCoupon(String time) {
        long now = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        sb.append(" WHERE Status=? AND ExpirationTime>? AND ExpirationTime<=?");
        params.add(CouponStatus.NOT_EXPIRED.getSign());
        params.add(now);
        // The window is (now, now + time], so rows with ExpirationTime <= 0 fall outside it;
        // Long.parseLong throws for non-numeric time.
        params.add(now + Long.parseLong(time));
        sb.append(" ORDER BY ExpirationTime ASC");
        return this.queryObjects(sb.toString(), params);
    }

    /**
     * 使用有效期在time毫秒之内结束的有效优惠券
     */
    @Override
    public List<Coupon> findValidUtilTimeCoupon(String time) {
        long now = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        sb.append(" WHERE Status=? AND ValidUtilTime>? AND ValidUtilTime<=?");
        params.add(CouponStatus.NOT_EXPIRED.getSign());
        params.add(now);
        // Same window as findExpiredCoupon but on ValidUtilTime: with time "3600000" a coupon
        // matches when its use period ends within the next hour.
        params.add(now + Long.parseLong(time));
        sb.append(" ORDER BY ValidUtilTime ASC");
        return this.queryObjects(sb.toString(), params);
    }

    @Override
    public Long loadCouponFetchCount() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT IFNULL(SUM(FetchCount),0) FROM ");
        sb.append(getObjectConfig().getTableName());
        return getSqlManager().queryCount(sb.toString(), new Object[0]);
    }

    @Override
    public Long loadCouponFetchMoney() {
        StringBuffer sb = new StringBuffer(100);
        // Sums each row's FetchCount times SaveMoney: a coupon fetched 5 times with SaveMoney 20
        // adds 100.
        sb.append("SELECT IFNULL(SUM(FetchCount*SaveMoney),0) FROM ");
        sb.append(getObjectConfig().getTableName());
        return getSqlManager().queryCount(sb.toString(), new Object[0]);
    }

    /**
     * 指定商家的有效优惠券，按orderType排序；按折扣排序时len同findTopDiscount的lenEven
     */
    @Override
    public List<Coupon> findByBusinessIds(String[] businessIds, OrderType orderType, boolean len) {
        // A null or empty id array returns a new empty list without querying, avoiding an empty IN
        // list.
        if (businessIds == null || businessIds.length == 0) {
            return new ArrayList<Coupon>();
        }
        List<Object> params = new ArrayList<Object>();
        // params receives the business ids here and is passed to findValid as whereValues, which
        // places them after its status and time values.
        String where = " AND BusinessId IN (" + marks(params, businessIds) + ")";
        String order;
        if (orderType == OrderType.HOT) {
            order = " ORDER BY FetchCount DESC";
        } else if (orderType == OrderType.HOT_TIME) {
            order = " ORDER BY DailyFetchCount DESC,FetchCount DESC";
        } else if (orderType == OrderType.DISCOUNT) {
            where += len ? " AND IFNULL(Discount,0)=0" : " AND Discount>0";
            order = " ORDER BY SaveMoney DESC";
        } else if (orderType == OrderType.EXPIRING) {
            // ExpirationTime<=0 sorts false (0) before true (1), so coupons with a closing time
            // come first, soonest first, and never-closing ones go last.
            order = " ORDER BY ExpirationTime<=0,ExpirationTime ASC";
        } else {
            // Any other orderType, including null, falls back to newest first.
            order = " ORDER BY CreateTime DESC";
        }
        return findValid(where, params, order, -1);
    }

    /**
     * 三天之内领取截止的有效优惠券
     */
    @Override
    public List<Coupon> find3DaysExpiredCoupon() {
        // Reuses findExpiredCoupon with 259,200,000 ms as text, which that method parses back to a
        // long.
        return findExpiredCoupon(String.valueOf(THREE_DAYS));
    }

    // 可领取(状态可用且未过领取截止时间)的优惠券，size<=0时不限条数
    private List<Coupon> findValid(String where, List<Object> whereValues, String order, int size) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        // ExpirationTime <= 0 counts as never closing, so such coupons stay valid at any time.
        sb.append(" WHERE Status=? AND (ExpirationTime<=0 OR ExpirationTime>?)");
        params.add(CouponStatus.NOT_EXPIRED.getSign());
        params.add(System.currentTimeMillis());
        // The caller's condition comes after the two fixed values, so its text must begin with AND
        // and its values are added here in the same position. The order text adds no values, so it
        // must hold no placeholders.
        sb.append(where);
        params.addAll(whereValues);
        sb.append(order);
        // The LIMIT value is added last, matching its place at the end of the SQL.
        appendLimit(sb, params, size);
        return this.queryObjects(sb.toString(), params);
    }

    private void appendLimit(StringBuffer sb, List<Object> params, int size) {
        // A size of 0 or less adds nothing, so every matching row is returned.
        if (size > 0) {
            sb.append(" LIMIT ?");
            params.add(size);
        }
    }

    // 生成IN子句的占位符并追加参数
    private String marks(List<Object> params, Object[] values) {
        // Adds one "?" and one value per element in the same pass, so the placeholders line up
        // with params that already hold earlier values.
        List<String> marks = new ArrayList<String>();
        for (Object value : values) {
            marks.add("?");
            params.add(value);
        }
        return StringUtils.join(marks, ",");
    }
}
