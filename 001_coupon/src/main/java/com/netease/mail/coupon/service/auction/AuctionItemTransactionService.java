/*
 * Row-level auction operations that the item service builds on. They record a new top bid and
 * return the item's resulting jifen, change an item's status with an optional new start time, and
 * change one member's status on an item.
 */
package com.netease.mail.coupon.service.auction;

import com.netease.mail.coupon.exception.ServerException;
import com.netease.mail.coupon.meta.enums.auction.AuctionItemStatus;
import com.netease.mail.coupon.meta.enums.auction.AuctionJifenStatus;

public interface AuctionItemTransactionService {
    
    /*
     * 以下代码都是数据库操作,其中有关于auction_item和auction_jifen的事务
     */
    public int updateOwnerTransaction(long id, long memberId, String uid,
            int addJifen) throws ServerException;
    public void setAuctionItemStatus(long id, AuctionItemStatus s) throws ServerException;
    /**
     * maybeStartTime is a boxed Long so that callers can pass null.
     */
    public void setAuctionItemStatus(long id, AuctionItemStatus s, Long maybeStartTime) throws ServerException;
    public void setAuctionJifenStatus(long id, long memberId, AuctionJifenStatus s, boolean allowLess) throws ServerException;
}
