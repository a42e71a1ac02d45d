/*
 * An advertisement with an image, a link, a display window, a sequence value and a CDN status.
 * isOnline checks the current time against the window. adjust implements GetableResource by
 * rewriting imgUrl through UrlPrefix.adjustUrl, using the ad prefix type and the CdnStatus built
 * from cdnStatus. adjust replaces the field in place, so imgUrl afterwards holds the rewritten
 * URL, not the stored one.
 */
package com.netease.mail.coupon.meta.po.portal;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.constant.config.UrlPrefix;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.GetableResource;
import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;

public class Ad implements Bean, GetableResource {

	private static final long serialVersionUID = 4967572283772673637L;

	private Long id;
	private String imgUrl;
	private String link;
	private Integer cdnStatus;
	private Long onlineTime;
	private Long expirationTime;
	private Long seq;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Long getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(Long onlineTime) {
		this.onlineTime = onlineTime;
	}

	public Long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(Long expirationTime) {
		this.expirationTime = expirationTime;
	}

	public Long getSeq() {
		return seq;
	}

	public void setSeq(Long seq) {
		this.seq = seq;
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

	// 在上线时间和过期时间之间
	@VirtualProperty
	public boolean isOnline() {
		// The window is half-open. With onlineTime 1000 and expirationTime 2000, a now of 1000 is
		// online and a now of 2000 is not. A null at either end means offline. The times are
		// compared with System.currentTimeMillis, so they must be epoch milliseconds.
		long now = System.currentTimeMillis();
		return this.onlineTime != null && this.expirationTime != null
				&& this.onlineTime <= now && this.expirationTime > now;
	}

	/**
	 * cdnStatus is passed through CdnStatus.from even when it is null. How that null is handled is
	 * left to CdnStatus and UrlPrefix.
	 */
	@Override
	public void adjust() {
		this.imgUrl = UrlPrefix.adjustUrl(this.imgUrl, UrlPrefixType.AD, CdnStatus.from(this.cdnStatus));
	}
}
