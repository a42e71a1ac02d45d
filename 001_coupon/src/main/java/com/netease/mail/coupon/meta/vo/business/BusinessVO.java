/*
 * Display copy of a Business that holds only the user-facing fields: id, name, pinyin, two
 * category ids, site and URLs, description, logo path, help URL, service phone and ourl. The
 * Business constructor copies each of these once. The no-argument constructor leaves every field
 * null so it can be filled through the setters. Every copied value is an immutable Long or String,
 * so later changes to the source Business do not show up here.
 */
package com.netease.mail.coupon.meta.vo.business;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.business.Business;

/**
 * 前台展示及缓存用的商家信息
 */
public class BusinessVO implements Bean {

	private static final long	serialVersionUID	= -7032571618954126877L;

	private Long				id;
	private String				name;
	private String				pinyin;
	/**
	 * Filled from Business.getBusinessCatId, so the field name differs between the two classes.
	 */
	private Long				categoryId;
	private Long				searchCateId;
	private String				site;
	private String				businessURL;
	private String				description;
	private String				logoPath;
	/**
	 * Filled from Business.getHelpURL, whose name differs from this field only in letter case.
	 */
	private String				helpUrl;
	private String				serviceTel;
	private String				ourl;

	public BusinessVO() {
	}

	/**
	 * A null business throws NullPointerException at the first getter call.
	 */
	public BusinessVO(Business business) {
		this.id = business.getId();
		this.name = business.getName();
		this.pinyin = business.getPinyin();
		this.categoryId = business.getBusinessCatId();
		this.searchCateId = business.getSearchCateId();
		this.site = business.getSite();
		this.businessURL = business.getBusinessURL();
		this.description = business.getDescription();
		this.logoPath = business.getLogoPath();
		this.helpUrl = business.getHelpURL();
		this.serviceTel = business.getServiceTel();
		this.ourl = business.getOurl();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getSearchCateId() {
		return searchCateId;
	}

	public void setSearchCateId(Long searchCateId) {
		this.searchCateId = searchCateId;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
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

	public String getHelpUrl() {
		return helpUrl;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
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

}
