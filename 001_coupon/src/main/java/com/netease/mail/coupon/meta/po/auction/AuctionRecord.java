/*
 * Holds one auction entry that ties a memberId and an itemId to a jifen amount, a uid string and
 * create and modify timestamps. Every property is a nullable wrapper with a plain getter and
 * setter, and the class does no validation.
 */
package com.netease.mail.coupon.meta.po.auction;

import com.netease.mail.coupon.meta.Bean;

public class AuctionRecord implements Bean {

	/**
	 * This serialVersionUID is fixed, so changing it breaks deserialization of instances
	 * serialized under the current value.
	 */
	private static final long serialVersionUID = -2196031127299357468L;

	private Long id;
	private Long memberId;
	private Long itemId;
	private Integer jifen;
	private String uid;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getJifen() {
		return jifen;
	}

	public void setJifen(Integer jifen) {
		this.jifen = jifen;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

}
