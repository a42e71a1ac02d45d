/*
 * View object for an auction item, built from an AuctionItem and, optionally, its Business. The
 * constructors copy the item's fields, pass the uid through UidUtils.maskUid, replace a missing
 * end time with -1, and compute how many milliseconds remain before the start. With a Business
 * they also copy its name, description, URLs and service phone. Setters let callers change any
 * field afterwards, and setUid applies the same uid treatment as the constructors.
 */
package com.netease.mail.coupon.meta.vo.auction;

import com.netease.mail.coupon.meta.po.auction.AuctionItem;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.utils.common.UidUtils;

import org.apache.commons.lang.StringUtils;

public class AuctionItemVO {

    private Long    id;
    private Long    bId;
    private String  name;
    private Integer jifen;
    private String  uid;
    private Long    startTime;
    private Long    endTime;
    private Integer status;
    private String  imageUrl;
    private String  link;
    private Long    linkedItemId;

    private String  bName;
    private String  bDescription;
    private String  bUrl;
    
    private String helpUrl;
    
    private String bTel;
    
    /**
     * Milliseconds from construction until the start time, never negative. The value is fixed when
     * the object is built and does not count down, so it grows less accurate the longer the object
     * is kept.
     */
    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    private Long interval;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getbId() {
        return bId;
    }

    public void setbId(Long bId) {
        this.bId = bId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getJifen() {
        return jifen;
    }

    public void setJifen(Integer jifen) {
        this.jifen = jifen;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Applies the same treatment as the constructors: the value goes through UidUtils.maskUid, and
     * an empty or null result is stored as null, so this path never leaves an empty string in uid.
     */
    public void setUid(String uid) {
        this.uid = UidUtils.maskUid(uid);
        this.uid = StringUtils.isEmpty(this.uid) ? null : this.uid;
    }


    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    public String getbDescription() {
        return bDescription;
    }

    public void setbDescription(String bDescription) {
        this.bDescription = bDescription;
    }

    public String getbUrl() {
        return bUrl;
    }

    public void setbUrl(String bUrl) {
        this.bUrl = bUrl;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getbTel() {
        return bTel;
    }

    public void setbTel(String bTel) {
        this.bTel = bTel;
    }

    public Long getLinkedItemId() {
        return linkedItemId;
    }

    public void setLinkedItemId(Long linkedItemId) {
        this.linkedItemId = linkedItemId;
    }

    /**
     * Builds the full view. Both item and business must be non-null, since getters are called on
     * each. The item fields are copied first, then the business details, then the interval is
     * computed from the current clock.
     */
    public AuctionItemVO(AuctionItem item, Business business) {
        this.id = item.getId();
        this.bId = item.getBusinessId();
        this.name = item.getName();
        this.jifen = item.getJifen();
        this.uid = UidUtils.maskUid(item.getUid());
        this.uid = StringUtils.isEmpty(this.uid) ? null : this.uid;
        this.startTime = item.getStartTime();
        // A null end time becomes -1, so endTime is never null right after construction. For
        // example, an item with no end time shows endTime -1.
        this.endTime = item.getEndTime() == null ? -1 : item.getEndTime();
        this.status = item.getStatus();
        this.imageUrl = item.getImageUrl();
        this.link = item.getLink();
        this.linkedItemId = item.getLinkedItemId();

        this.bName = business.getName();
        this.bDescription = business.getDescription();
        this.bUrl = business.getBusinessURL();
        this.helpUrl = business.getHelpURL();

        this.bTel = business.getServiceTel();
        // Time left before the start. With a start 5000 ms after now, tmp is 5000. A start that
        // has already passed gives a negative tmp, which the next line clamps to 0. A null start
        // gives Long.MAX_VALUE, so an item without a start time gets the largest possible
        // interval.
        long tmp = item.getStartTime() == null ? Long.MAX_VALUE : item.getStartTime() - System.currentTimeMillis();
        this.interval = tmp < 0 ? 0 : tmp;

    }

    /**
     * Item-only variant. The business fields (bName, bDescription, bUrl, helpUrl, bTel) stay null.
     * The uid, the end-time default and the interval are computed the same way as in the
     * two-argument constructor.
     */
    public AuctionItemVO(AuctionItem item) {
        this.id = item.getId();
        this.bId = item.getBusinessId();
        this.name = item.getName();
        this.jifen = item.getJifen();
        this.uid = UidUtils.maskUid(item.getUid());
        this.uid = StringUtils.isEmpty(this.uid) ? null : this.uid;
        this.startTime = item.getStartTime();
        this.endTime = item.getEndTime() == null ? -1 : item.getEndTime();
        this.status = item.getStatus();
        this.imageUrl = item.getImageUrl();
        this.link = item.getLink();
        this.linkedItemId = item.getLinkedItemId();

        long tmp = item.getStartTime() == null ? Long.MAX_VALUE : item.getStartTime() - System.currentTimeMillis();
        this.interval = tmp < 0 ? 0 : tmp;
    }



}
