/*
 * A product entry with a name, an image URL, a link, an Integer saveMoney amount and a CDN status.
 * It has only plain getters and setters.
 */
package com.netease.mail.coupon.meta.po.portal;

import com.netease.mail.coupon.meta.Bean;

public class LiangpinProduct implements Bean {

	private static final long serialVersionUID = -3565359631383620289L;

	private Long id;
	private String productName;
	private String imgUrl;
	private String link;
	/**
	 * saveMoney is an Integer here, while ItemSearchDetail holds its saveMoney as a String.
	 * Converting between the two is up to callers.
	 */
	private Integer saveMoney;
	private Integer cdnStatus;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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

	public Integer getSaveMoney() {
		return saveMoney;
	}

	public void setSaveMoney(Integer saveMoney) {
		this.saveMoney = saveMoney;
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
