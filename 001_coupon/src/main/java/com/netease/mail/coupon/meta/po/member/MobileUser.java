/*
 * A per-mobile-number fetch counter. It holds a fetch limit, a current count, a separate total
 * count and the last fetch time. It follows the same limit rule as Member: isLimited is the only
 * logic, and the rest is plain getters and setters.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;

public class MobileUser implements Bean {

	private static final long serialVersionUID = -8630804844502273570L;

	private Long id;
	private String mobile;
	private Integer fetchLimit;
	private Integer fetchCount;
	/**
	 * totalFetchCount is separate from fetchCount, and isLimited reads only fetchCount, so the
	 * total never triggers the limit.
	 */
	private Integer totalFetchCount;
	private Long lastFetchTime;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getFetchLimit() {
		return fetchLimit;
	}

	public void setFetchLimit(Integer fetchLimit) {
		this.fetchLimit = fetchLimit;
	}

	public Integer getFetchCount() {
		return fetchCount;
	}

	public void setFetchCount(Integer fetchCount) {
		this.fetchCount = fetchCount;
	}

	public Integer getTotalFetchCount() {
		return totalFetchCount;
	}

	public void setTotalFetchCount(Integer totalFetchCount) {
		this.totalFetchCount = totalFetchCount;
	}

	public Long getLastFetchTime() {
		return lastFetchTime;
	}

	public void setLastFetchTime(Long lastFetchTime) {
		this.lastFetchTime = lastFetchTime;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * False if either counter is null. Otherwise true when fetchLimit is zero or more and
	 * fetchCount has reached it. For example, limit 5 with count 5 gives true, and any negative
	 * limit gives false.
	 */
	@VirtualProperty
	public boolean isLimited() {
		if (this.fetchLimit == null || this.fetchCount == null) {
			return false;
		}
		return this.fetchLimit >= 0 && this.fetchCount >= this.fetchLimit;
	}
}
