/*
 * Filter option for the tag search page, built either from a tag or from a business; both sources
 * fill the same id and name fields, and selected is set afterwards.
 */
package com.netease.mail.coupon.meta.vo.tag;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.tag.Tag;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;

/**
 * 标签搜索页的筛选项：标签或商家
 */
public class TagVO implements Bean {

	private static final long	serialVersionUID	= -2268394178716480432L;

	private Long				id;
	private String				name;
	/**
	 * Starts false in both constructors; only setSelected changes it.
	 */
	private boolean				selected;

	public TagVO(Tag tag) {
		this.id = tag.getId();
		this.name = tag.getName();
	}

	public TagVO(BusinessVO business) {
		this.id = business.getId();
		this.name = business.getName();
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
