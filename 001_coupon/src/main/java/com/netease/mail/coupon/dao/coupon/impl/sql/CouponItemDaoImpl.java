/*
 * Data access for the individual items of a coupon, each with code, password and a HasUsed flag.
 * Every row mapped through getObjectFromRs is decrypted before it is returned. Unused items can be
 * listed in ascending Id order or locked one at a time with FOR UPDATE. updateCouponItemHasUsed
 * marks an item used with a guarded update that can succeed only once. Updates built by
 * getUpdateSql pass both Id and CouponId to the policy base class.
 */
package com.netease.mail.coupon.dao.coupon.impl.sql;

import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.dao.coupon.CouponItemDao;
import com.netease.mail.coupon.meta.po.coupon.CouponItem;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("couponItemDao")
public class CouponItemDaoImpl extends PolicyGenericDaoImpl<CouponItem> implements CouponItemDao {
    /**
     * Decryption happens after the base class fills the object, so callers of queries using this
     * mapper receive decrypted items.
     */
    @Override
    public CouponItem getObjectFromRs(ResultSet rs) throws SQLException {
        CouponItem obj = super.getObjectFromRs(rs);
        obj.decrypt();
        return obj;
    }

    /**
     * couponId is bound as a parameter, but limit is concatenated into the SQL text. For couponId
     * 7 and limit 10, this returns the 10 lowest-Id unused items of coupon 7.
     */
    @Override
    public List<CouponItem> findUnusedCouponItemIds(final Long couponId, final Long limit) {
        return queryObjects(
            "SELECT * FROM " + getObjectConfig().getTableName() + " WHERE CouponId = ? AND HasUsed = 0 ORDER BY Id ASC LIMIT "+limit, couponId
        );
    }

    @Override
    public Long getLastCouponItemId(final Long couponId) {
        // Returns the highest item Id recorded for the coupon, read through queryObjectId.
        return getSqlManager().queryObjectId(
            "SELECT MAX(ID) FROM " + getObjectConfig().getTableName() + " WHERE CouponId = ?",
            couponId
        );
    }

    /**
     * FOR UPDATE holds a row lock until the enclosing transaction ends, so the lock only has
     * effect inside a transaction. The HasUsed = 0 condition means an item that is already used is
     * not returned.
     */
    @Override
    public CouponItem getUnusedCouponItemByIdForUpdate(final Long couponItemId, final Long couponId) {
        return queryObject(
            "SELECT * FROM " + getObjectConfig().getTableName() + " WHERE Id = ? AND CouponId = ? AND HasUsed = 0 FOR UPDATE",
            couponItemId, couponId
        );
    }

    @Override
    public QueryMap getWhereAndSql(CouponItem conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();

        if (conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }

        if (conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        }

        if (conditionDO.getCouponCode() != null) {
            sqlList.add("CouponCode = ?");
            valueList.add(conditionDO.getCouponCode());
        }

        if (conditionDO.getCouponPwd() != null) {
            sqlList.add("CouponPwd = ?");
            valueList.add(conditionDO.getCouponPwd());
        }

        if (conditionDO.getCouponId() != null) {
            sqlList.add("CouponId = ?");
            valueList.add(conditionDO.getCouponId());
        }

        if (conditionDO.getHasUsed() != null) {
            sqlList.add("HasUsed = ?");
            valueList.add(conditionDO.getHasUsed());
        }

        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    @Override
    public UpdateMap getUpdateSql(CouponItem conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList = new ArrayList<Object>();

        // HasUsed is the only business field this update can change; ModifyTime is stamped
        // alongside it.
        if(conditionDO.getHasUsed() != null){
            columnList.add("HasUsed");
            columnValueList.add(conditionDO.getHasUsed());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());

        return super.getUpdateMap(conditionDO.getId(), conditionDO.getCouponId(), columnList, columnValueList);
    }


    /**
     * The HasUsed = 0 guard makes this a compare-and-set. The first call changes one row and
     * returns true; a repeat call for the same item matches no row and returns false. Unlike
     * getUpdateSql, it leaves ModifyTime untouched.
     */
    @Override
    public Boolean updateCouponItemHasUsed(Long couponItemId, Long couponId) {
            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE ");
            sb.append(getObjectConfig().getTableName());
            sb.append(" SET HasUsed = 1");
            sb.append(" WHERE Id = ? AND CouponId = ? AND HasUsed = 0");

            return getSqlManager().updateRecords(sb.toString(),couponItemId,couponId)==1;
    }
}
