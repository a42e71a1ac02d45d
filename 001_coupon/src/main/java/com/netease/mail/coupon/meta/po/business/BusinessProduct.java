/*
 * Holds one product shown for a business, with its category, link, description, price, image,
 * ordering and recommendation flag. adjust is the only logic in the class. It replaces imagePath
 * with the result of UrlPrefix.adjustUrl, using the PRODUCT prefix type and a CdnStatus derived
 * from cdnStatus. cdnStatus must therefore be set before adjust is called, and imagePath holds the
 * adjusted value afterwards.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.mail.coupon.constant.config.UrlPrefix;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.GetableResource;
import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;

public class BusinessProduct implements Bean, GetableResource {

	private static final long serialVersionUID = -466346837480408859L;

	private Long id;
	private Long businessId;
	private Long productCatId;
	private String productURL;
	private String description;
	/**
	 * The price is an Integer with no unit or range check here, and it can be null.
	 */
	private Integer price;
	private String imagePath;
	/**
	 * adjust reads this value through CdnStatus.from, and it is the only input besides imagePath
	 * that changes the adjusted path.
	 */
	private Integer cdnStatus;
	private Long sequence;
	/**
	 * This flag is an Integer rather than a boolean, so callers compare it against numeric values,
	 * and a null is possible.
	 */
	private Integer isRecommended;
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

	public Integer getCdnStatus() {
		return cdnStatus;
	}

	public void setCdnStatus(Integer cdnStatus) {
		this.cdnStatus = cdnStatus;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public Integer getIsRecommended() {
		return isRecommended;
	}

	public void setIsRecommended(Integer isRecommended) {
		this.isRecommended = isRecommended;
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

	/**
	 * Only imagePath is rewritten, and productURL is left untouched. The call replaces the field
	 * in place instead of returning a new value.
	 */
	@Override
	public void adjust() {
		this.imagePath = UrlPrefix.adjustUrl(this.imagePath, UrlPrefixType.PRODUCT, CdnStatus.from(this.cdnStatus));
	}
}
