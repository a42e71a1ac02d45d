/*
 * Collects the portal-wide data a page needs in one serializable object: business categories,
 * businesses and tags looked up by string keys, coupon lists, a business count and sharing text
 * templates. It has no logic of its own. Each field is filled by its setter and returned by
 * reference, so a caller that changes a returned map or list changes the shared copy.
 */
package com.netease.mail.coupon.meta.vo.portal;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.po.business.BusinessCategory;
import com.netease.mail.coupon.meta.po.tag.Tag;
import com.netease.mail.coupon.meta.vo.business.BusinessVO;
import com.netease.mail.coupon.meta.vo.coupon.CouponVO;

import java.util.List;
import java.util.Map;

public class Platform implements Bean {
	private static final long					serialVersionUID	= -3906436527499731672L;

	private List<BusinessCategory>				businessCategories;
	/**
	 * Every map here uses String keys, so where a key is an id, such as the business id for
	 * availCoupons, it must be turned into text before lookup.
	 */
	private Map<String, String>					businessCategoryMap;
	/**
	 * This map and cidTagMap hold a list per key, while businessMap holds a single BusinessVO per
	 * key.
	 */
	private Map<String, List<BusinessVO>>			cidBusinessMap;
	private Map<String, BusinessVO>					businessMap;
	private Map<String, Long>						businessSiteMap;  //site到businessId的映射
	private Map<String, List<Tag>>				cidTagMap;
	private Map<String, String>					descriptionMap;
	private List<BusinessVO>							businessAList;  //首字出现A的商家,置顶
	private List<CouponVO>                 couponHQList;   //品牌优惠券
	private Map<String, List<CouponVO>>		        availCoupons;  //key为商家id
	
	/**
	 * Stored apart from the maps and lists; nothing here derives it from them, so a caller must
	 * keep it in step when setting them.
	 */
	private int									businessCount;

	/**
	 * These sharing strings cover a description and the fetch, favorite, subscribe and activity
	 * cases; they are plain text, and nothing here fills in or checks any template.
	 */
	private String								shareDesc;
	private String								shareFetchTmpl;
	private String								shareFavoriteTmpl;
	private String								shareSubscribeTmpl;
	private String								shareActivityTmpl;

	public List<BusinessCategory> getBusinessCategories() {
		return businessCategories;
	}

	public void setBusinessCategories(List<BusinessCategory> businessCategories) {
		this.businessCategories = businessCategories;
	}

	public Map<String, List<BusinessVO>> getCidBusinessMap() {
		return cidBusinessMap;
	}

	public void setCidBusinessMap(Map<String, List<BusinessVO>> cidBusinessMap) {
		this.cidBusinessMap = cidBusinessMap;
	}

	public Map<String, String> getBusinessCategoryMap() {
		return businessCategoryMap;
	}

	public void setBusinessCategoryMap(Map<String, String> businessCategoryMap) {
		this.businessCategoryMap = businessCategoryMap;
	}

	public int getBusinessCount() {
		return businessCount;
	}

	public void setBusinessCount(int businessCount) {
		this.businessCount = businessCount;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

	public String getShareFetchTmpl() {
		return shareFetchTmpl;
	}

	public void setShareFetchTmpl(String shareFetchTmpl) {
		this.shareFetchTmpl = shareFetchTmpl;
	}

	public String getShareFavoriteTmpl() {
		return shareFavoriteTmpl;
	}

	public void setShareFavoriteTmpl(String shareFavoriteTmpl) {
		this.shareFavoriteTmpl = shareFavoriteTmpl;
	}

	public String getShareSubscribeTmpl() {
		return shareSubscribeTmpl;
	}

	public void setShareSubscribeTmpl(String shareSubscribeTmpl) {
		this.shareSubscribeTmpl = shareSubscribeTmpl;
	}

	public String getShareActivityTmpl() {
		return shareActivityTmpl;
	}

	public void setShareActivityTmpl(String shareActivityTmpl) {
		this.shareActivityTmpl = shareActivityTmpl;
	}

	public Map<String, List<Tag>> getCidTagMap() {
		return cidTagMap;
	}

	public void setCidTagMap(Map<String, List<Tag>> cidTagMap) {
		this.cidTagMap = cidTagMap;
	}

	public Map<String, String> getDescriptionMap() {
		return descriptionMap;
	}

	public void setDescriptionMap(Map<String, String> descriptionMap) {
		this.descriptionMap = descriptionMap;
	}

	public Map<String, BusinessVO> getBusinessMap() {
		return businessMap;
	}

	public void setBusinessMap(Map<String, BusinessVO> businessMap) {
		this.businessMap = businessMap;
	}

	public Map<String, Long> getBusinessSiteMap() {
		return businessSiteMap;
	}

	public void setBusinessSiteMap(Map<String, Long> businessSiteMap) {
		this.businessSiteMap = businessSiteMap;
	}

	public List<BusinessVO> getBusinessAList() {
		return businessAList;
	}

	public void setBusinessAList(List<BusinessVO> businessAList) {
		this.businessAList = businessAList;
	}

	public Map<String, List<CouponVO>> getAvailCoupons() {
		return availCoupons;
	}

	public void setAvailCoupons(Map<String, List<CouponVO>> availCoupons) {
		this.availCoupons = availCoupons;
	}

	public List<CouponVO> getCouponHQList() {
		return couponHQList;
	}

	public void setCouponHQList(List<CouponVO> couponHQList) {
		this.couponHQList = couponHQList;
	}
	

}
