/*
 * User summary with a masked mobile number and a remaining-fetch count derived from a limit and
 * the count already used; the other fields are plain accessors.
 */
package com.netease.mail.coupon.meta.vo.user;

public class AjaxUser {
    
    private String uid;
    private int jifen;
    private String mobile;
    
    private int fetchLimit;//LIMIT是指的用户可能领取的总数，即: 领取的数量 ＜ LIMIT
    
    private int availableCount ;//还能领取的数量
    
    public int getAvailableCount() {
        return availableCount;
    }

    /**
     * Does not store fetchLimit itself. A negative limit gives -1; otherwise the result is limit
     * minus count, floored at 0. For example, limit 5 and count 3 give 2, while limit 3 and count
     * 5 give 0.
     */
    public void setAvailableCount(int fetchLimit, int fetchCount) {
        if(fetchLimit < 0){//不限制领取次数
            this.availableCount = -1;
        }else{
            if(fetchLimit > fetchCount){
                this.availableCount = fetchLimit - fetchCount;
            }else{
                this.availableCount = 0;
            }
        }
    }

    private int shareCount;//分享过的券的总数
    
    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        // Keeps only the last three characters behind eight asterisks, so 13812345678 becomes
        // ********678. Shorter strings are stored unchanged, and null throws NullPointerException.
        if(mobile.length() >= 3){
            this.mobile = "********" + mobile.substring(mobile.length()-3);
        }else{
            this.mobile = mobile;
        }
    }

    public int getFetchLimit() {
        return fetchLimit;
    }

    public void setFetchLimit(int fetchLimit) {
        this.fetchLimit = fetchLimit;
    }
    
}
