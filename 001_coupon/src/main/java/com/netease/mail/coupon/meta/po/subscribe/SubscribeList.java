/*
 * Data holder for one record that ties a memberId to a targetId, tagged with an Integer type and
 * create and modify times. Every field is a boxed type with a plain getter and setter, so an unset
 * value stays null and no method checks or links the values.
 */
package com.netease.mail.coupon.meta.po.subscribe;

import com.netease.mail.coupon.meta.Bean;

public class SubscribeList implements Bean {

	private static final long serialVersionUID = 1317276475023635700L;

	private Long id;
	private Long memberId;
	private Long targetId;
	/**
	 * Raw Integer code; this class accepts any value here, including null.
	 */
	private Integer type;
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

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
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
