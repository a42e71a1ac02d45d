/*
 * Read-only search tag that copies its id and name from the search proto and pairs them with two
 * category ids chosen by the caller.
 */
package com.netease.mail.coupon.meta.vo.search;

import com.netease.coupon.search.proto.TagWrap;
import com.netease.mail.coupon.meta.Bean;

/**
 * 搜索标签，带所在的一级分类和二级(或三级)分类
 */
public class TagWrapVO implements Bean {

	private static final long serialVersionUID = 3790452247016235318L;

	private Long tagId;

	private String tagName;

	private Integer categoryId1;

	private Integer categoryId;

	/**
	 * The proto supplies only the tag fields; both category ids are stored exactly as passed,
	 * including null.
	 */
	public TagWrapVO(TagWrap tagWrap, Integer categoryId1, Integer categoryId) {
		this.tagId = tagWrap.getTagId();
		this.tagName = tagWrap.getTagName();
		this.categoryId1 = categoryId1;
		this.categoryId = categoryId;
	}

	public Long getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public Integer getCategoryId1() {
		return categoryId1;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

}
