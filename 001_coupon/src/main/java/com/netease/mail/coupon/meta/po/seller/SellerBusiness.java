/*
 * A link between a business id and a uid, with creation and modification times. It has only plain
 * getters and setters.
 */
package com.netease.mail.coupon.meta.po.seller;

import com.netease.mail.coupon.meta.Bean;

public class SellerBusiness implements Bean {

	private static final long serialVersionUID = -4806036717618599876L;

	private Long id;
	/**
	 * businessId and uid are the two keys this record joins.
	 */
	private Long businessId;
	private String uid;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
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
