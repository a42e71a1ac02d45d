/*
 * Auction jifen participation states, each pairing an integer status code with a display message;
 * codes run from -1 for not signed up to 3 for the winner.
 */
package com.netease.mail.coupon.meta.enums.auction;

public enum AuctionJifenStatus {
    JIFEN_NOT_SIGNED_UP(-1, "未报名"),
    JIFEN_SIGNED_UP(0, "已报名"),
    JIFEN_RETURING(1, "返还中"),
    JIFEN_RETURNED(2, "已返还"),
    JIFEN_WINNER(3, "获胜者");

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    AuctionJifenStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
