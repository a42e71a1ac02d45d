/*
 * Builds the SQL pieces for reading and updating auction item rows on top of the generic policy
 * DAO, and adds two fixed queries. The where builder and the update builder each turn the set
 * fields of an AuctionItem into parallel lists of column fragments and bound values. The base
 * class then turns those lists into its QueryMap or UpdateMap. getAuctionItemForUpdate reads one
 * row under a row lock, and getAvailableAuctionItems lists items in four fixed status values by
 * start time.
 */
package com.netease.mail.coupon.dao.auction.impl.sql;

import com.netease.mail.coupon.dao.auction.AuctionItemDao;
import com.netease.mail.coupon.dao.base.PolicyGenericDaoImpl;
import com.netease.mail.coupon.dao.base.query.QueryMap;
import com.netease.mail.coupon.dao.base.query.UpdateMap;
import com.netease.mail.coupon.meta.po.auction.AuctionItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository(value = "auctionItemDao")
public class AuctionItemDaoImpl extends PolicyGenericDaoImpl<AuctionItem> implements AuctionItemDao{

    /**
     * Each set field adds one fragment and its value at the same index in the two lists, so a new
     * filter must add to both lists or placeholders and values fall out of step; a condition with
     * every field null or empty gives two empty lists.
     */
    @Override
    public QueryMap getWhereAndSql(AuctionItem conditionDO) {
        List<String> sqlList = new ArrayList<String>();
        List<Object> valueList = new ArrayList<Object>();
        if(conditionDO.getId() != null) {
            sqlList.add("Id = ?");
            valueList.add(conditionDO.getId());
        }
        if(conditionDO.getBusinessId() != null) {
            sqlList.add("BusinessId = ?");
            valueList.add(conditionDO.getBusinessId());
        }
        // Name and Uid use isNotEmpty, so a whitespace-only string such as " " still becomes a
        // filter, while Type below uses isNotBlank and skips it.
        if(StringUtils.isNotEmpty(conditionDO.getName())) {
            sqlList.add("Name = ?");
            valueList.add(conditionDO.getName());
        }
        if(conditionDO.getMemberId() != null) {
            sqlList.add("MemberId = ?");
            valueList.add(conditionDO.getMemberId());
        }
        if(conditionDO.getStatus() != null) {
            sqlList.add("Status = ?");
            valueList.add(conditionDO.getStatus());
        }
        if(StringUtils.isNotBlank(conditionDO.getType())) {
            sqlList.add("Type = ?");
            valueList.add(conditionDO.getType());
        }
        if(StringUtils.isNotEmpty(conditionDO.getUid())) {
            sqlList.add("Uid = ?");
            valueList.add(conditionDO.getUid());
        }
        if(conditionDO.getCdnStatus() != null) {
            sqlList.add("CdnStatus = ?");
            valueList.add(conditionDO.getCdnStatus());
        }
        if(conditionDO.getLinkedItemId() != null){
            sqlList.add("LinkedItemId = ?");
            valueList.add(conditionDO.getLinkedItemId());
        }
        return super.getWhereAndQueryMap(sqlList, valueList);
    }

    /**
     * Only set fields are written, so a null field leaves its column as it is rather than setting
     * it to null; Id is not among the columns and serves only as the key passed below.
     */
    @Override
    public UpdateMap getUpdateSql(AuctionItem conditionDO) {
        List<String> columnList = new ArrayList<String>();
        List<Object> columnValueList= new ArrayList<Object>();
        if (StringUtils.isNotEmpty(conditionDO.getName())) {
            columnList.add("Name");
            columnValueList.add(conditionDO.getName());
        }
        if (conditionDO.getJifen() != null) {
            columnList.add("Jifen");
            columnValueList.add(conditionDO.getJifen());
        }
        if (conditionDO.getMemberId() != null) {
            columnList.add("MemberId");
            columnValueList.add(conditionDO.getMemberId());
        }
        if (conditionDO.getStartTime() != null) {
            columnList.add("StartTime");
            columnValueList.add(conditionDO.getStartTime());
        }
        if (conditionDO.getEndTime() != null) {
            columnList.add("EndTime");
            columnValueList.add(conditionDO.getEndTime());
        }
        if (conditionDO.getStatus() != null) {
            columnList.add("Status");
            columnValueList.add(conditionDO.getStatus());
        }
        if(StringUtils.isNotBlank(conditionDO.getType()))
        {
            columnList.add("Type");
            columnValueList.add(conditionDO.getType());
        }
        if (conditionDO.getLink() != null) {
            columnList.add("Link");
            columnValueList.add(conditionDO.getLink());
        }
        if (StringUtils.isNotEmpty(conditionDO.getExtra())) {
            columnList.add("Extra");
            columnValueList.add(conditionDO.getExtra());
        }
        if (StringUtils.isNotEmpty(conditionDO.getUid())) {
            columnList.add("Uid");
            columnValueList.add(conditionDO.getUid());
        }
        if (StringUtils.isNotEmpty(conditionDO.getImageUrl())) {
            columnList.add("ImageUrl");
            columnValueList.add(conditionDO.getImageUrl());
        }
        if(conditionDO.getCdnStatus() != null) {
            columnList.add("CdnStatus");
            columnValueList.add(conditionDO.getCdnStatus());
        }
        if(conditionDO.getLinkedItemId() != null){
            columnList.add("LinkedItemId");
            columnValueList.add(conditionDO.getLinkedItemId());
        }
        if(StringUtils.isNotEmpty(conditionDO.getAdImageUrl())){
            columnList.add("AdImageUrl");
            columnValueList.add(conditionDO.getAdImageUrl());
        }
        // ModifyTime is always appended with the current epoch milliseconds, so the column list is
        // never empty even when no other field is set.
        columnList.add("ModifyTime");
        columnValueList.add(System.currentTimeMillis());
        // The item id is passed as both the first and second arguments, unlike the record DAO,
        // which passes its item id second.
        return super.getUpdateMap(conditionDO.getId(), conditionDO.getId(), columnList, columnValueList);
    }

    @Override
    public AuctionItem getAuctionItemForUpdate(long itemId) {
        // FOR UPDATE locks the matched row until the enclosing transaction ends, so a caller that
        // reads, checks and then writes an item should do so inside one transaction.
        AuctionItem item = this.queryObject("SELECT * FROM " + this.getObjectConfig().getTableName()+" WHERE Id = ? FOR UPDATE", new Object[]{itemId});
        return item;
    }

    @Override
    public List<AuctionItem> getAvailableAuctionItems() {
        StringBuffer sb = new StringBuffer(100);
        sb.append("SELECT * FROM ").append(this.getObjectConfig().getTableName());
        // The four status values are fixed in the SQL text and no parameter is bound, hence the
        // empty array below.
        sb.append(" WHERE Status=0" + " OR Status=1" + " OR Status=-9" + " OR Status=-4");
        // Rows come back ordered by StartTime, earliest first.
        sb.append(" ORDER BY StartTime ASC");
        return this.queryListOrIds(sb.toString(), new Object[0]);
    }


}
