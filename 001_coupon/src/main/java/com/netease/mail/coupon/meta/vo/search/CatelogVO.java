/*
 * Mutable navigation entry filled through setters; the first two category ids are boxed and may
 * stay null, while categoryId3 and tagId are primitives that default to 0.
 */
package com.netease.mail.coupon.meta.vo.search;

import com.netease.mail.coupon.meta.Bean;

/**
 * 导航目录项：分类或标签
 */
public class CatelogVO implements Bean {

	private static final long serialVersionUID = -5276040127439610326L;

	/**
	 * Boxed, so an unset value reads as null, unlike the primitive categoryId3 below.
	 */
	private Integer categoryId1;

	private Integer categoryId2;

	private int categoryId3;	// 未设置时为0，排序用

	private long tagId;			// 未设置时为0，0表示分类

	private String name;

	public Integer getCategoryId1() {
		return categoryId1;
	}

	public void setCategoryId1(Integer categoryId1) {
		this.categoryId1 = categoryId1;
	}

	public Integer getCategoryId2() {
		return categoryId2;
	}

	public void setCategoryId2(Integer categoryId2) {
		this.categoryId2 = categoryId2;
	}

	public int getCategoryId3() {
		return categoryId3;
	}

	public void setCategoryId3(int categoryId3) {
		this.categoryId3 = categoryId3;
	}

	public long getTagId() {
		return tagId;
	}

	public void setTagId(long tagId) {
		this.tagId = tagId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
