/*
 * Topic summary holding an original and a shown link for both the main image and the thumbnail;
 * adjust sets each shown link from its own saved common image or falls back to that image's
 * original link.
 */
package com.netease.mail.coupon.meta.vo.topic;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.sys.CommonImage;

/**
 * 专题总信息
 */
public class TopicInfo implements Bean {

	private static final long	serialVersionUID	= -6321768042935178425L;

	private String				originImgLink;		// 原图片地址
	private String				imgLink;			// 实际使用的图片地址
	private String				originThumbLink;	// 原缩略图地址
	private String				thumbLink;			// 实际使用的缩略图地址

	/**
	 * 有已保存的图片时使用该图片，否则用原图片
	 */
	public void adjust(CommonImage img, CommonImage thumb) {
		// The two choices are independent: with a saved main image but a null thumb, imgLink comes
		// from the saved image and thumbLink equals originThumbLink.
		if (img != null) {
			img.adjust();
			this.imgLink = img.getImgUrl();
		} else {
			this.imgLink = this.originImgLink;
		}
		if (thumb != null) {
			thumb.adjust();
			this.thumbLink = thumb.getImgUrl();
		} else {
			this.thumbLink = this.originThumbLink;
		}
	}

	public String getOriginImgLink() {
		return originImgLink;
	}

	public void setOriginImgLink(String originImgLink) {
		this.originImgLink = originImgLink;
	}

	public String getImgLink() {
		return imgLink;
	}

	public void setImgLink(String imgLink) {
		this.imgLink = imgLink;
	}

	public String getOriginThumbLink() {
		return originThumbLink;
	}

	public void setOriginThumbLink(String originThumbLink) {
		this.originThumbLink = originThumbLink;
	}

	public String getThumbLink() {
		return thumbLink;
	}

	public void setThumbLink(String thumbLink) {
		this.thumbLink = thumbLink;
	}

}
