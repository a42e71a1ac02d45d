/*
 * A configured ad slot named by adType, with an image URL, a link, a CDN status and timestamps.
 * All members are plain accessors.
 */
package com.netease.mail.coupon.meta.po.portal;

import com.netease.mail.coupon.meta.Bean;

public class AdConfig implements Bean {

	private static final long serialVersionUID = 2556753146594291107L;

	private Long id;
	private String adType;
	private String imgUrl;
	private String link;
	/**
	 * cdnStatus is kept as a raw Integer. Unlike Ad, this class has no adjust method, so imgUrl is
	 * returned exactly as stored.
	 */
	private Integer cdnStatus;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public Integer getCdnStatus() {
		return cdnStatus;
	}

	public void setCdnStatus(Integer cdnStatus) {
		this.cdnStatus = cdnStatus;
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
