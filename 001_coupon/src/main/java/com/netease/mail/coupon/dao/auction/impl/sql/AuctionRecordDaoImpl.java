/*
 * Builds the SQL pieces for reading and updating auction record rows on top of the generic policy
 * DAO, and adds one fixed query for the ten records of an item with the highest Jifen. The where
 * and update builders turn the set fields of an AuctionRecord into parallel lists of fragments or
 * columns and values for the base class.
 */
package com.netease.mail.coupon.dao.auction.impl.sql;

import com.netease.mail.coupon.dao.auction.AuctionRecordDao;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.meta.po.auction.AuctionRecord;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository(value = "auctionRecordDao")
public class AuctionRecordDaoImpl extends PolicyGenericDaoImpl<AuctionRecord> implements AuctionRecordDao{
    /**
     * Fields are checked in a fixed order, and each one adds one fragment and one value together;
     * null numbers and a null or empty Uid are left out of the filter.
     */
    @Override
    public QueryMap getWhereAndSql(AuctionRecord conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();
        if(conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if(conditionDO.getMemberId() != null) {
            sqlList.add("MemberId = ?");
            valueList.add(conditionDO.getMemberId());
        }
        if(conditionDO.getItemId() != null) {
            sqlList.add("ItemId = ?");
            valueList.add(conditionDO.getItemId());
        }
        if(conditionDO.getJifen() != null) {
            sqlList.add("Jifen = ?");
            valueList.add(conditionDO.getJifen());
        }
        if(StringUtils.isNotEmpty(conditionDO.getUid())) {
            sqlList.add("Uid = ?");
            valueList.add(conditionDO.getUid());
        }
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * ItemId is not among the updated columns, so this update never moves a record to another
     * item; ModifyTime is always set to the current epoch milliseconds.
     */
    @Override
    public UpdateMap getUpdateSql(AuctionRecord conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList= new ArrayList<Object>();
        if (conditionDO.getMemberId() != null) {
            columnList.add("MemberId");
            columnValueList.add(conditionDO.getMemberId());
        }
        if (conditionDO.getJifen() != null) {
            columnList.add("Jifen");
            columnValueList.add(conditionDO.getJifen());
        }
        if (StringUtils.isNotEmpty(conditionDO.getUid())) {
            columnList.add("Uid");
            columnValueList.add(conditionDO.getUid());
        }

        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        // Unlike the item DAO, this passes the record's item id, not its own id, as the second
        // argument.
        return super.getUpdateMap(conditionDO.getId(), conditionDO.getItemId(), columnList, columnValueList);
    }

    @Override
    public List<AuctionRecord> getRecordsByItemId(long itemId) {
        StringBuffer sb = new StringBuffer(100);
        List<Object> params = new ArrayList<Object>();
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        sb.append(" WHERE ItemId=?");
        // Sorting by Jifen descending before the limit keeps the ten highest; for example, with
        // twelve records at 5 to 60 points in steps of 5, only those from 60 down to 15 come back,
        // and ties have no further order.
        sb.append(" ORDER BY Jifen DESC Limit 10");
        params.add(itemId);
        return this.queryListOrIds(sb.toString(), params);
    }
}
