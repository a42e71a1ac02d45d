/*
 * Stored image entry for a category. It holds a categoryId, an image path, a link, a raw CDN
 * status, a sequence, start and end times, and create and modify times. The fields are kept plain
 * and unconverted; FrontCatImgVO builds the display form by passing imgPath through
 * UrlPrefix.adjustUrl with cdnStatus.
 */
package com.netease.mail.coupon.meta.po.tag;

import com.netease.mail.coupon.meta.Bean;

public class FrontCatImg implements Bean {

	private static final long serialVersionUID = -755282235260237672L;

	private Long id;
	private Long categoryId;
	/**
	 * The path as saved, without any prefix; FrontCatImgVO produces the adjusted URL from it.
	 */
	private String imgPath;
	private String link;
	/**
	 * Integer that is later passed to CdnStatus.from; it is kept raw here.
	 */
	private Integer cdnStatus;
	private Long sequence;
	private Long startTime;
	private Long endTime;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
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
