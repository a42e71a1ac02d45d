/*
 * Generic holder for one category plus a list of the same type. The category is fixed at
 * construction, while children starts as null and is set separately.
 */
package com.netease.mail.coupon.meta.vo.common;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

/**
 * 分类路径中的一级：当前分类及其同级分类
 */
public class CategoryNode<T> implements Bean {

	private static final long	serialVersionUID	= 3268830573521744210L;

	private T					category;
	private List<T>				children;

	public CategoryNode(T category) {
		this.category = category;
	}

	public T getCategory() {
		return category;
	}

	public List<T> getChildren() {
		return children;
	}

	public void setChildren(List<T> children) {
		this.children = children;
	}

}
