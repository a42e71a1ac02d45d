/*
 * One business's entry in an item search result. It holds the business id and name, the product
 * name, a Double price, a URL, and a list of CouponDetail values for the coupons offered.
 */
package com.netease.mail.coupon.meta.po.search;

import com.netease.mail.coupon.meta.Bean;

import java.util.List;

public class ItemSearchBusinessDetail implements Bean {

	private static final long serialVersionUID = 2341330500392919565L;

	private Long businessId;
	private String businessName;
	private String productName;
	private Double price;
	private String url;
	/**
	 * The list is stored and returned by reference, and may be null when never set.
	 */
	private List<CouponDetail> coupons;

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<CouponDetail> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<CouponDetail> coupons) {
		this.coupons = coupons;
	}

	/**
	 * An immutable summary of one coupon. The name, id and saveMoney are fixed by the constructor,
	 * and there are no setters, so a change means building a new instance.
	 */
	public static class CouponDetail implements Bean {

		private static final long serialVersionUID = 3150967457040926321L;

		private final String name;
		private final Long id;
		private final Integer saveMoney;

		public CouponDetail(String name, Long id, Integer saveMoney) {
			this.name = name;
			this.id = id;
			this.saveMoney = saveMoney;
		}

		public String getName() {
			return name;
		}

		public Long getId() {
			return id;
		}

		public Integer getSaveMoney() {
			return saveMoney;
		}
	}
}
