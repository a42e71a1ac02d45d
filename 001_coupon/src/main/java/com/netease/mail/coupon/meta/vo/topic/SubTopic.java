/*
 * Second-level topic holding its original image link, the link actually shown and its products;
 * adjust chooses the shown link from a saved common image or falls back to the original.
 */
package com.netease.mail.coupon.meta.vo.topic;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.sys.CommonImage;

import java.util.List;

/**
 * 二级专题
 */
public class SubTopic implements Bean {

	private static final long	serialVersionUID	= 1851169867693423350L;

	private String				originImgLink;	// 原图片地址
	private String				imgLink;		// 实际使用的图片地址
	private List<ProductInfo>	products;

	/**
	 * 有已保存的图片时使用该图片，否则用原图片
	 */
	public void adjust(CommonImage img) {
		// adjust() is called on the saved image before its URL is read; without a saved image,
		// imgLink becomes originImgLink, which is null if it was never set.
		if (img != null) {
			img.adjust();
			this.imgLink = img.getImgUrl();
		} else {
			this.imgLink = this.originImgLink;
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

	public List<ProductInfo> getProducts() {
		return products;
	}

	public void setProducts(List<ProductInfo> products) {
		this.products = products;
	}

}
