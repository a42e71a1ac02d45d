/*
 * A member's comment on a business. It holds the text, five Integer scores, a buyer flag, a
 * numeric ip and a status, each with a plain getter and setter. No value is checked or derived
 * here, so any rule on the scores or status must be enforced by callers.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.mail.coupon.meta.Bean;

public class MemberComment implements Bean {

	private static final long serialVersionUID = -980827053941133283L;

	private Long id;
	private Long businessId;
	private Long memberId;
	private String uid;
	private String content;
	/**
	 * The scores general, favo, quality, price and logistics have no range checks here. Any bounds
	 * come from whoever sets them, and each may be null.
	 */
	private Integer general;
	private Integer favo;
	private Integer quality;
	private Integer price;
	private Integer logistics;
	/**
	 * isBuyer is an Integer, not a Boolean, so it can hold null or any number. Callers must agree
	 * on which values mean yes.
	 */
	private Integer isBuyer;
	/**
	 * ip is held as a Long, a numeric form, unlike the String ip kept by MemberCoupon.
	 */
	private Long ip;
	private Integer status;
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

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getGeneral() {
		return general;
	}

	public void setGeneral(Integer general) {
		this.general = general;
	}

	public Integer getFavo() {
		return favo;
	}

	public void setFavo(Integer favo) {
		this.favo = favo;
	}

	public Integer getQuality() {
		return quality;
	}

	public void setQuality(Integer quality) {
		this.quality = quality;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getLogistics() {
		return logistics;
	}

	public void setLogistics(Integer logistics) {
		this.logistics = logistics;
	}

	public Integer getIsBuyer() {
		return isBuyer;
	}

	public void setIsBuyer(Integer isBuyer) {
		this.isBuyer = isBuyer;
	}

	public Long getIp() {
		return ip;
	}

	public void setIp(Long ip) {
		this.ip = ip;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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
