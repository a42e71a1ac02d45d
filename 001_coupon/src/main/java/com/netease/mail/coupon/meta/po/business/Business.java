/*
 * Holds one business and supplies two extra behaviours on top of plain accessors. isValid compares
 * the stored status with the VALID sign of BusinessStatus. adjust rewrites the logo path and the
 * ourl through UrlPrefix.adjustUrl, using the cdnStatus field to choose the prefix. Both methods
 * read the current field values, so status and cdnStatus must be set before they are called.
 * adjust overwrites the two path fields in place, which means that after it runs the getters
 * return the adjusted values and the stored ones are gone from this object.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.constant.config.UrlPrefix;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.GetableResource;
import com.netease.mail.coupon.meta.enums.business.BusinessStatus;
import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;

public class Business implements Bean, GetableResource {

	private static final long serialVersionUID = 3832197720939127694L;

	private Long id;
	private Long businessCatId;
	private String name;
	private String tags;
	private Long recomSequence;
	/**
	 * isValid reads this field, and a null here always makes isValid return false.
	 */
	private Integer status;
	private Integer theme;
	/**
	 * adjust passes this value to CdnStatus.from for both image paths, so it must hold the right
	 * value before adjust runs.
	 */
	private Integer cdnStatus;
	private String businessType;
	private Long searchCateId;
	private String businessURL;
	private String description;
	/**
	 * adjust replaces this field in place. The getter returns the unadjusted path before adjust
	 * runs and the adjusted path after it.
	 */
	private String logoPath;
	private Long sequence;
	private String businessSite;
	private String helpURL;
	private String site;
	private String pinyin;
	private String serviceTel;
	/**
	 * adjust rewrites this field in the same call as logoPath, with the same LOGO prefix type and
	 * the same cdnStatus.
	 */
	private String ourl;
	private Long createTime;
	private Long modifyTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBusinessCatId() {
		return businessCatId;
	}

	public void setBusinessCatId(Long businessCatId) {
		this.businessCatId = businessCatId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public Long getRecomSequence() {
		return recomSequence;
	}

	public void setRecomSequence(Long recomSequence) {
		this.recomSequence = recomSequence;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getTheme() {
		return theme;
	}

	public void setTheme(Integer theme) {
		this.theme = theme;
	}

	public Integer getCdnStatus() {
		return cdnStatus;
	}

	public void setCdnStatus(Integer cdnStatus) {
		this.cdnStatus = cdnStatus;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public Long getSearchCateId() {
		return searchCateId;
	}

	public void setSearchCateId(Long searchCateId) {
		this.searchCateId = searchCateId;
	}

	public String getBusinessURL() {
		return businessURL;
	}

	public void setBusinessURL(String businessURL) {
		this.businessURL = businessURL;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}

	public String getBusinessSite() {
		return businessSite;
	}

	public void setBusinessSite(String businessSite) {
		this.businessSite = businessSite;
	}

	public String getHelpURL() {
		return helpURL;
	}

	public void setHelpURL(String helpURL) {
		this.helpURL = helpURL;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getServiceTel() {
		return serviceTel;
	}

	public void setServiceTel(String serviceTel) {
		this.serviceTel = serviceTel;
	}

	public String getOurl() {
		return ourl;
	}

	public void setOurl(String ourl) {
		this.ourl = ourl;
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
	 * The null check runs first so the comparison never unboxes a null Integer. For example, a
	 * status of null gives false, and a status equal to the VALID sign gives true.
	 */
	@VirtualProperty
	public boolean isValid() {
		return this.status != null && this.status == BusinessStatus.VALID.getSign();
	}

	/**
	 * Both paths are adjusted with UrlPrefixType.LOGO and one CdnStatus derived from cdnStatus, so
	 * the two always get the same kind of prefix. The method returns nothing and changes this
	 * object's fields directly.
	 */
	@Override
	public void adjust() {
		// logo和原图都加上前缀
		this.logoPath = UrlPrefix.adjustUrl(this.logoPath, UrlPrefixType.LOGO, CdnStatus.from(this.cdnStatus));
		this.ourl = UrlPrefix.adjustUrl(this.ourl, UrlPrefixType.LOGO, CdnStatus.from(this.cdnStatus));
	}
}
