/*
 * Read-only view of one AuctionRecord, filled in the constructor: uid is passed through
 * UidUtils.maskUid and jifen is copied as is. There are no setters.
 */
package com.netease.mail.coupon.meta.vo.auction;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.auction.AuctionRecord;
import com.netease.mail.coupon.utils.common.UidUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 出价记录，uid已隐去部分
 */
public class AuctionRecordVO implements Bean {

    private static final long serialVersionUID = 1497402858734302156L;

    private String  uid;
    private Integer jifen;

    public AuctionRecordVO(AuctionRecord record) {
        // A null record throws NullPointerException at this first getter call.
        this.uid = UidUtils.maskUid(record.getUid());
        // An empty masked uid becomes null, so consumers see null rather than an empty string.
        this.uid = StringUtils.isEmpty(this.uid) ? null : this.uid;
        this.jifen = record.getJifen();
    }

    public String getUid() {
        return uid;
    }

    public Integer getJifen() {
        return jifen;
    }

}
