/*
 * Groups the ad entries for each ad slot on the portal pages, one list of HuodongAd per slot, so a
 * page can read every slot from one object. Nothing is computed: each getter returns the list last
 * passed to its setter, or null if none was set. The list is shared, not copied.
 */
package com.netease.mail.coupon.meta.vo.portal;

import com.netease.mail.coupon.meta.po.portal.HuodongAd;

import java.util.List;

public class PlatformAd {
	/**
	 * Each slot is independent: setting one list leaves the others untouched, and both an empty
	 * list and null are kept exactly as given.
	 */
	private List<HuodongAd> huodongBanner;
	private List<HuodongAd> auctionBanner;
	private List<HuodongAd> auctionBottom;
	private List<HuodongAd> indexBanner;
	private List<HuodongAd> liangpin;
	private List<HuodongAd> mainBanner;		//全部优惠券页面大图
	private List<HuodongAd> zhuanti;
	private List<HuodongAd> mainZhuanti;	//全部优惠券页面小图
	private List<HuodongAd> couponsLeft;	//全部优惠券页面侧栏广告
	private List<HuodongAd> searchItemMiddle;	//搜索结果中部的广告
	
	public List<HuodongAd> getSearchItemMiddle() {
		return searchItemMiddle;
	}

	public void setSearchItemMiddle(List<HuodongAd> searchItemMiddle) {
		this.searchItemMiddle = searchItemMiddle;
	}

	public List<HuodongAd> getMainBanner() {
		return mainBanner;
	}

	public void setMainBanner(List<HuodongAd> mainBanner) {
		this.mainBanner = mainBanner;
	}

	public List<HuodongAd> getHuodongBanner() {
		return huodongBanner;
	}

	public void setHuodongBanner(List<HuodongAd> huodongBanner) {
		this.huodongBanner = huodongBanner;
	}

	public List<HuodongAd> getAuctionBanner() {
		return auctionBanner;
	}

	public void setAuctionBanner(List<HuodongAd> auctionBanner) {
		this.auctionBanner = auctionBanner;
	}

	public List<HuodongAd> getAuctionBottom() {
		return auctionBottom;
	}

	public void setAuctionBottom(List<HuodongAd> auctionBottom) {
		this.auctionBottom = auctionBottom;
	}

	public List<HuodongAd> getIndexBanner() {
		return indexBanner;
	}

	public void setIndexBanner(List<HuodongAd> indexBanner) {
		this.indexBanner = indexBanner;
	}

	public List<HuodongAd> getLiangpin() {
		return liangpin;
	}

	public void setLiangpin(List<HuodongAd> liangpin) {
		this.liangpin = liangpin;
	}

	public List<HuodongAd> getZhuanti() {
		return zhuanti;
	}

	public void setZhuanti(List<HuodongAd> zhuanti) {
		this.zhuanti = zhuanti;
	}

	public List<HuodongAd> getMainZhuanti() {
		return mainZhuanti;
	}

	public void setMainZhuanti(List<HuodongAd> mainZhuanti) {
		this.mainZhuanti = mainZhuanti;
	}

	public List<HuodongAd> getCouponsLeft() {
		return couponsLeft;
	}

	public void setCouponsLeft(List<HuodongAd> couponsLeft) {
		this.couponsLeft = couponsLeft;
	}

}
