/*
 * Plain holder for the mailbox promotion content: three lists of untyped maps that are filled and
 * read through setters and getters, with no checks or copying.
 */
package com.netease.mail.coupon.meta.vo.portal;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;
import java.util.Map;

/**
 * 邮箱推广内容：公告、链接、标签
 */
public class Promotion implements Bean {

	private static final long	serialVersionUID	= -1187765390813226374L;

	/**
	 * Raw Map elements carry no key contract here, so whoever writes these lists and whoever reads
	 * them must agree on the keys.
	 */
	private List<Map>			bulletin;
	private List<Map>			links;
	private List<Map>			tags;

	public List<Map> getBulletin() {
		return bulletin;
	}

	public void setBulletin(List<Map> bulletin) {
		this.bulletin = bulletin;
	}

	public List<Map> getLinks() {
		return links;
	}

	public void setLinks(List<Map> links) {
		this.links = links;
	}

	public List<Map> getTags() {
		return tags;
	}

	public void setTags(List<Map> tags) {
		this.tags = tags;
	}

}
