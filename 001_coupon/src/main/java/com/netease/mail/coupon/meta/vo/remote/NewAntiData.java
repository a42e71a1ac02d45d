/*
 * Extends the operation context bean with a user agent, message id, registration time, and coupon
 * type and name, adding only plain accessors, so an instance can be passed wherever an AntiData is
 * expected.
 */
package com.netease.mail.coupon.meta.vo.remote;

public class NewAntiData extends AntiData {
    private String userAgent;//user agent
    /**
     * Declared only in this subclass; a plain AntiData has no message id.
     */
    private int messageId;
    /**
     * Primitive long, so it reads 0 until set.
     */
    private long registerTime;//注册时间
    private String quanType;//券额度种类
    private String quanName;//券类别
    
    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getQuanType() {
        return quanType;
    }

    public void setQuanType(String quanType) {
        this.quanType = quanType;
    }

    public String getQuanName() {
        return quanName;
    }

    public void setQuanName(String quanName) {
        this.quanName = quanName;
    }
    
    

}
