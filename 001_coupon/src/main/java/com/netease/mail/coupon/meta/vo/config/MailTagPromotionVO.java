/*
 * Data holder for one promotion slot: its position, link, image URL, and online and expiration
 * times kept as text. adjust replaces the image URL with the one from a saved CommonImage, after
 * that image has applied its own URL adjustment.
 */
package com.netease.mail.coupon.meta.vo.config;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.sys.CommonImage;

/**
 * 邮箱标签页人工推广位(ConfigKey.MAIL_TAG_PAGE的json数组元素)
 */
public class MailTagPromotionVO implements Bean {

	private static final long	serialVersionUID	= 8127005934482712069L;

	private Integer				position;		// 推广位置，从1开始
	private String				url;
	private String				imgUrl;
	/**
	 * Both times stay as strings and are never parsed or compared in this class.
	 */
	private String				onlineTime;		// yyyy-MM-dd HH:mm:ss
	private String				expirationTime;	// yyyy-MM-dd HH:mm:ss

	/**
	 * 使用已保存的图片地址
	 */
	public void adjust(CommonImage commonImage) {
		// With a null image, the existing imgUrl is kept unchanged.
		if (commonImage != null) {
			// Mutates the CommonImage passed in, so the caller's object keeps the adjusted URL
			// after this returns.
			commonImage.adjust();
			this.imgUrl = commonImage.getImgUrl();
		}
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public String getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(String expirationTime) {
		this.expirationTime = expirationTime;
	}

}
