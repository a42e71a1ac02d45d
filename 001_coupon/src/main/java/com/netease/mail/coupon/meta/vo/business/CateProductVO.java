/*
 * Display view of one BusinessNewProduct, joined with its business name and a list of related
 * CouponVO objects. The constructor copies the product fields and takes businessName separately,
 * because the product supplies only businessId. relatedCouponList is the only field with a setter,
 * and it stays null until a caller sets it.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.business.BusinessNewProduct;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;

import java.util.List;

/**
 * 商家商品及该商家的相关优惠券
 */
public class CateProductVO implements Bean {

	private static final long	serialVersionUID	= 1826453350171907385L;

	private Long				id;
	private Long				businessId;
	private String				businessName;
	private String				description;
	private String				productURL;
	private String				imagePath;
	private Integer				price;
	/**
	 * Null after construction, so an unset list and an empty list are distinct states.
	 */
	private List<CouponVO>		relatedCouponList;

	public CateProductVO(BusinessNewProduct product, String businessName) {
		this.id = product.getId();
		this.businessId = product.getBusinessId();
		this.businessName = businessName;
		this.description = product.getDescription();
		this.productURL = product.getProductURL();
		this.imagePath = product.getImagePath();
		// price is copied as the Integer the product returns, with no unit conversion.
		this.price = product.getPrice();
	}

	public Long getId() {
		return id;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getDescription() {
		return description;
	}

	public String getProductURL() {
		return productURL;
	}

	public String getImagePath() {
		return imagePath;
	}

	public Integer getPrice() {
		return price;
	}

	public List<CouponVO> getRelatedCouponList() {
		return relatedCouponList;
	}

	public void setRelatedCouponList(List<CouponVO> relatedCouponList) {
		this.relatedCouponList = relatedCouponList;
	}

}
