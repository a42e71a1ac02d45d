/*
 * Holds one evaluation record linked to a business through businessId. It pairs integer indices,
 * such as scale and traffic rank, with fractional float scores for overall, coupon, quality, price
 * and logistics. Every field is a boxed type with a plain getter and setter, so an unset value
 * stays null rather than zero.
 */
package com.netease.mail.coupon.meta.po.business;

import com.netease.mail.coupon.meta.Bean;

public class BusinessEvaluate implements Bean {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible while this value stays unchanged.
	 */
	private static final long serialVersionUID = 2788681105299510423L;
	
	
	/**
	 * This record's own identifier, separate from the businessId it points to.
	 */
	private Long id;
	private Long businessId;
	private Integer scale;//规模
	private Integer verRank;//认可指数
	private Integer flowRank;//流量指数
	private Integer couponTaken;//过往领取量
	private Integer postMarket;//邮件营销量
	private Integer other;//其他指数
	/**
	 * Nothing in this class fills or updates the timestamps; they hold whatever the caller sets.
	 */
	private Long createTime;
	private Long modifyTime;
	/**
	 * Nothing here limits the score range or computes scoreGeneral from the other four scores.
	 */
	private Float scoreGeneral;//综合评分
	private Float scoreYhq;//优惠券评分
	private Float scorePz;//品质评分
	private Float scoreJg;//价格优惠评分
	private Float scoreWl;//物流评分
	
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
	public Integer getScale() {
		return scale;
	}
	public void setScale(Integer scale) {
		this.scale = scale;
	}
	public Integer getVerRank() {
		return verRank;
	}
	public void setVerRank(Integer verRank) {
		this.verRank = verRank;
	}
	public Integer getFlowRank() {
		return flowRank;
	}
	public void setFlowRank(Integer flowRank) {
		this.flowRank = flowRank;
	}
	public Integer getCouponTaken() {
		return couponTaken;
	}
	public void setCouponTaken(Integer couponTaken) {
		this.couponTaken = couponTaken;
	}
	public Integer getPostMarket() {
		return postMarket;
	}

	public void setPostMarket(Integer postMarket) {
		this.postMarket = postMarket;
	}
	public Integer getOther() {
		return other;
	}
	public void setOther(Integer other) {
		this.other = other;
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
	public Float getScoreGeneral() {
		return scoreGeneral;
	}
	public void setScoreGeneral(Float scoreGeneral) {
		this.scoreGeneral = scoreGeneral;
	}
	public Float getScoreYhq() {
		return scoreYhq;
	}
	public void setScoreYhq(Float scoreYhq) {
		this.scoreYhq = scoreYhq;
	}
	public Float getScorePz() {
		return scorePz;
	}
	public void setScorePz(Float scorePz) {
		this.scorePz = scorePz;
	}
	public Float getScoreJg() {
		return scoreJg;
	}
	public void setScoreJg(Float scoreJg) {
		this.scoreJg = scoreJg;
	}
	public Float getScoreWl() {
		return scoreWl;
	}
	public void setScoreWl(Float scoreWl) {
		this.scoreWl = scoreWl;
	}

}
