/*
 * A named link with a URL, a seq value and timestamps. All members are plain accessors.
 */
package com.netease.mail.coupon.meta.po.portal;

import com.netease.mail.coupon.meta.Bean;

public class Link implements Bean {

	private static final long serialVersionUID = 3034576978259746141L;

	private Long id;
	private String name;
	private String link;
	/**
	 * seq is only stored; any ordering by it happens elsewhere.
	 */
	private Long seq;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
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

}
