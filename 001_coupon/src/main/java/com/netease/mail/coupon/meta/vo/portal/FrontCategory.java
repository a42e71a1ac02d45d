/*
 * Carries one front-page category for rendering: its name, a layout id, the businesses and tags
 * shown under it, and two image lists, one for the images to display and one for all of them. It
 * only stores what callers set. Each list is held by reference and is null until its setter runs.
 */
package com.netease.mail.coupon.meta.vo.portal;

import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.vo.business.FrontCatBusinessVO;
import com.netease.mail.coupon.meta.vo.tag.FrontCatTagVO;

import java.util.List;

public class FrontCategory implements Bean {
	private static final long		serialVersionUID	= -989048011127090926L;

	private String					name;
	/**
	 * Kept as given; nothing here checks it against a known layout.
	 */
	private int						layoutId;
	private List<FrontCatBusinessVO>	businesses;
	private List<FrontCatTagVO>					tags;
	
	private List<FrontCatImgVO> frontCatImgs;		//待展示前台栏目图片
	private List<FrontCatImgVO> allFrontCatImgs;	//全部前台栏目图片
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public List<FrontCatBusinessVO> getBusinesses() {
		return businesses;
	}

	public void setBusinesses(List<FrontCatBusinessVO> businesses) {
		this.businesses = businesses;
	}

	public List<FrontCatTagVO> getTags() {
		return tags;
	}

	public void setTags(List<FrontCatTagVO> tags) {
		this.tags = tags;
	}

	public List<FrontCatImgVO> getFrontCatImgs() {
		return frontCatImgs;
	}

	public void setFrontCatImgs(List<FrontCatImgVO> frontCatImgs) {
		this.frontCatImgs = frontCatImgs;
	}

	public List<FrontCatImgVO> getAllFrontCatImgs() {
		return allFrontCatImgs;
	}

	public void setAllFrontCatImgs(List<FrontCatImgVO> allFrontCatImgs) {
		this.allFrontCatImgs = allFrontCatImgs;
	}
}
