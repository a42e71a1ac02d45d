/*
 * Error outcomes an auction update can report, as plain constants without codes or messages.
 */
package com.netease.mail.coupon.meta.enums.auction;

public enum AuctionUpdateError {

    NOT_ENOUGH_JIFEN,
    NOT_ENOUGH_JIFEN_FOR_BID,
    AUCTION_SYS_ERROR,
    TIMEOUT_ERROR,
    NOT_SIGNUP_ERROR,
    ALREADY_SIGNUP_ERROR,
    NOT_STARTED_ERROR,
    CURRENT_OWNER,
    DONE_ERROR,
    ;
}
