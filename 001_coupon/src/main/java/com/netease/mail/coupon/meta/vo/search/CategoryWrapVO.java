/*
 * Builds a read-only search category from the search proto, taking id, parent id and name from it
 * and the picture URL from a common image when one is supplied.
 */
package com.netease.mail.coupon.meta.vo.search;

import com.netease.coupon.search.proto.CategoryWrap;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.sys.CommonImage;

/**
 * 搜索分类，图片取自通用图片
 */
public class CategoryWrapVO implements Bean {

	private static final long serialVersionUID = 6904519261335701458L;

	private Integer id;

	private Integer parentId;	// 一级分类为0

	private String name;

	private String imgUrl;

	public CategoryWrapVO(CategoryWrap categoryWrap, CommonImage commonImage) {
		// A supplied common image replaces the proto's picture, and adjust() runs before its URL
		// is read; a null image falls back to getPicUrl().
		if (commonImage == null) {
			this.imgUrl = categoryWrap.getPicUrl();
		} else {
			commonImage.adjust();
			this.imgUrl = commonImage.getImgUrl();
		}
		this.id = categoryWrap.getId();
		this.parentId = categoryWrap.getParentId();
		this.name = categoryWrap.getName();
	}

	public Integer getId() {
		return id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

}
