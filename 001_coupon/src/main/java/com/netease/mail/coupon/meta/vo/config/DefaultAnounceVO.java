/*
 * Data holder for one announcement entry: content text, a link URL, a sequence value, and start
 * and end times. All fields are boxed with plain setters, so a value that is never set stays null.
 * Nothing here checks the time window or the ordering.
 */
package com.netease.mail.coupon.meta.vo.config;

import com.netease.mail.coupon.meta.Bean;

/**
 * 默认公告(ConfigKey.DEFAULT_ANOUNCE的json数组元素)
 */
public class DefaultAnounceVO implements Bean {

	private static final long	serialVersionUID	= -3539125380407125862L;

	private String				content;
	private String				url;
	private Long				sequence;
	private Long				startTime;
	private Long				endTime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

}
