/*
 * Mutable bean that gathers the context of one user operation into one object: the account, phone,
 * client and proxy IPs, cookie, operation type, time and outcome, the coupon involved, and fetch
 * counters. It has only getters and setters and does no validation. Every field starts at null or
 * zero, so an unset number cannot be told apart from a real zero.
 */
package com.netease.mail.coupon.meta.vo.remote;

public class AntiData {
    private String userName;//用户邮箱
    private String phone;
    private String userIp;
    /**
     * Held as the raw joined string; nothing here splits it or checks its format.
     */
    private String proxyIps;//匿名ip，用逗号分隔
    private String cookie;
    /**
     * Plain int code; no values are defined or checked in this class.
     */
    private int messageType;
    /**
     * Stored as a raw long; the unit is whatever the caller supplies, since nothing here converts
     * it.
     */
    private long opTime;
    private String opResult;
    private long quanId;//优惠券号
    private int score;
    private int fetchCount;
    /**
     * Kept separately from quanLastFetchedTime below; the two are independent, and setting one
     * never updates the other.
     */
    private long lastFetchTime;
    
	private long quanLastFetchedTime;//优惠券上次领取时间 Long  选填
	
	/**
	 * Stays 0 unless setMemberId is called.
	 */
	private long memberId;
    
	

	public long getQuanLastFetchedTime() {
		return quanLastFetchedTime;
	}

	public void setQuanLastFetchedTime(long quanLastFetchedTime) {
		this.quanLastFetchedTime = quanLastFetchedTime;
	}

	public String getOpResult() {
        return opResult;
    }

    public void setOpResult(String opResult) {
        this.opResult = opResult;
    }

    public long getMemberId() {
		return memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public String getProxyIps() {
        return proxyIps;
    }

    public void setProxyIps(String proxyIps) {
        this.proxyIps = proxyIps;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public long getQuanId() {
        return quanId;
    }

    public void setQuanId(long quanId) {
        this.quanId = quanId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFetchCount() {
        return fetchCount;
    }

    public void setFetchCount(int fetchCount) {
        this.fetchCount = fetchCount;
    }

    public long getLastFetchTime() {
        return lastFetchTime;
    }

    public void setLastFetchTime(long lastFetchTime) {
        this.lastFetchTime = lastFetchTime;
    }
}
