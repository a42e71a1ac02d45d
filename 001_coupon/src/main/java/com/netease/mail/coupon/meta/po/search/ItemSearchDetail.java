/*
 * A search result for one item. It holds the item's id, name and image, a minimum and maximum
 * price, a count, a saveMoney text, and a list of ItemSearchBusinessDetail entries, one per
 * business. Every member is a plain accessor.
 */
package com.netease.mail.coupon.meta.po.search;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

public class ItemSearchDetail implements Bean {

	private static final long serialVersionUID = -7019043660647956961L;

	private Integer id;
	private String name;
	private String imageUrl;
	private Double maxPrice;
	private Double minPrice;
	private Integer count;
	/**
	 * saveMoney is a String here, whereas CouponDetail and LiangpinProduct hold it as an Integer.
	 */
	private String saveMoney;
	private List<ItemSearchBusinessDetail> business;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public Double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getSaveMoney() {
		return saveMoney;
	}

	public void setSaveMoney(String saveMoney) {
		this.saveMoney = saveMoney;
	}

	public List<ItemSearchBusinessDetail> getBusiness() {
		return business;
	}

	public void setBusiness(List<ItemSearchBusinessDetail> business) {
		this.business = business;
	}

}
