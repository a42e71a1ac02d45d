/*
 * Holds one product record for a business, with a link, description, price, two image paths and a
 * hasPublished flag. It has only plain accessors and no adjust step, so both image paths are
 * returned exactly as stored.
 */
package com.netease.mail.coupon.meta.po.collection;

import com.netease.mail.coupon.meta.Bean;

public class CollectionProduct implements Bean {

	private static final long serialVersionUID = -6004483485137702179L;

	private Long id;
	private Long businessId;
	private Long productCatId;
	private String productURL;
	private String description;
	/**
	 * The price is a nullable Integer with no unit or range enforced here.
	 */
	private Integer price;
	private String imagePath;
	/**
	 * This path is stored separately from imagePath. Neither path is derived from the other in
	 * this class, so each must be set on its own.
	 */
	private String oimgPath;
	/**
	 * The published flag is an Integer, not a boolean, and it can be null. Nothing here limits
	 * which numbers it may hold.
	 */
	private Integer hasPublished;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getProductCatId() {
		return productCatId;
	}

	public void setProductCatId(Long productCatId) {
		this.productCatId = productCatId;
	}

	public String getProductURL() {
		return productURL;
	}

	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getOimgPath() {
		return oimgPath;
	}

	public void setOimgPath(String oimgPath) {
		this.oimgPath = oimgPath;
	}

	public Integer getHasPublished() {
		return hasPublished;
	}

	public void setHasPublished(Integer hasPublished) {
		this.hasPublished = hasPublished;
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
