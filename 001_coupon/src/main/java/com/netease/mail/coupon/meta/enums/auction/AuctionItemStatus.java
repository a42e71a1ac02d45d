/*
 * Auction item states paired with int codes. Only ENDED and LINK_NOT_STARTED are negative, and
 * getStatus returns the stored code.
 */
package com.netease.mail.coupon.meta.enums.auction;

/**
 * 拍卖品状态，以下四种都属于可用拍卖品(AuctionItemDao.getAvailableAuctionItems)
 */
public enum AuctionItemStatus {
    ENDED(-9),             // 已结束
    LINK_NOT_STARTED(-4),  // 等待关联的拍卖品结束后开始
    NOT_STARTED(0),        // 未开始
    STARTED(1);            // 进行中

    private int status;

    public int getStatus() {
        return status;
    }

    AuctionItemStatus(int status) {
        this.status = status;
    }
}
