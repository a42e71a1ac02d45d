/*
 * Holds the values returned for a checked operation: a suspect ranking, a suggested verification
 * level, free-text detail and a message id. It also maps the ranking onto the SuspectLevel enum on
 * request.
 */
package com.netease.mail.coupon.meta.vo.remote;

import com.netease.mail.coupon.meta.enums.anti.SuspectLevel;

public class AntiResult {
    private int suspectRanking;
    private int suggestVerifyLevel;
    private String detailInfo;
    private int messageId;

    /**
     * Computed on every call from suspectRanking instead of being stored, so it follows the last
     * setSuspectRanking value.
     */
    public SuspectLevel getSuspectLevel() {
        return SuspectLevel.from(suspectRanking);
    }

    public int getSuspectRanking() {
        return suspectRanking;
    }

    public void setSuspectRanking(int suspectRanking) {
        this.suspectRanking = suspectRanking;
    }

    public int getSuggestVerifyLevel() {
        return suggestVerifyLevel;
    }

    public void setSuggestVerifyLevel(int suggestVerifyLevel) {
        this.suggestVerifyLevel = suggestVerifyLevel;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
