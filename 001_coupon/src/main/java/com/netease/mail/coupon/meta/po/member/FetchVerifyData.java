/*
 * Holds the data for one verification fetch: the verification method, a timestamp, a message id,
 * the identify value (per its comment, a uid or phone number) and a suspect level. It offers plain
 * getters and setters and a toString that renders all five fields on one line.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.enums.anti.SuspectLevel;
import com.netease.mail.coupon.meta.enums.coupon.VerifyMethod;

public class FetchVerifyData implements Bean {

    private static final long serialVersionUID = 1L;

    private VerifyMethod method;

    private long timestamp;

    private int messageId;

    /**
     * Uid or Phone Number
     */
    private String identify;

    /**
     * Suspect Rank
     */
    private SuspectLevel antiRank;

    /**
     * Builds a one-line text of all five fields. method must be set before calling, because name()
     * is called on it and throws NullPointerException when it is null. A null identify or antiRank
     * is just appended as the text null.
     */
    public String toString() {
        return new StringBuilder("[FetchVerifyData] method=").append(method.name()).append(",identify=")
                .append(identify).append(",timestamp=").append(timestamp).append(",messageId=").append(messageId)
                .append(",antiRank=").append(antiRank).toString();
    }


    public VerifyMethod getMethod() {
        return method;
    }

    public void setMethod(VerifyMethod method) {
        this.method = method;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

	public String getIdentify() {
		return identify;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public SuspectLevel getAntiRank() {
		return antiRank;
	}

	public void setAntiRank(SuspectLevel antiRank) {
		this.antiRank = antiRank;
	}
}
