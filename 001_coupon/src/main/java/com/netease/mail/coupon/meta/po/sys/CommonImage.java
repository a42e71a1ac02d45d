/*
 * Image record keyed by a type string and an itemId, holding an image URL, its CDN status, and
 * create and modify times. Besides plain accessors, it implements GetableResource through adjust.
 * That method rewrites imgUrl in place by calling UrlPrefix.adjustUrl with the FRONT prefix type
 * and the status decoded from cdnStatus.
 */
package com.netease.mail.coupon.meta.po.sys;

import com.netease.mail.coupon.constant.config.UrlPrefix;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.GetableResource;
import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;

public class CommonImage implements Bean, GetableResource {

	private static final long serialVersionUID = 507926483997462288L;

	private Long id;
	private String type;
	private String itemId;
	private String imgUrl;
	/**
	 * Raw Integer that is passed to CdnStatus.from in adjust; it is not decoded before then.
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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

	@Override
	public void adjust() {
		this.imgUrl = UrlPrefix.adjustUrl(this.imgUrl, UrlPrefixType.FRONT, CdnStatus.from(this.cdnStatus));
	}
}
