/*
 * Flattens a Coupon and its Business into one serializable view for display, and works out a few
 * derived values once, in the constructor. The constructor adjusts both inputs first. It then
 * copies the coupon's fields and falls back to business values for the outbound and business URLs.
 * It tags some coupons and computes how many can be fetched now. The flags, the format name and
 * the param object are final and have no setters. The expiry checks compare stored times with the
 * clock at each call.
 */
package com.netease.mail.coupon.meta.vo.coupon;

import com.netease.mail.coupon.constant.URLConst;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.enums.common.UrlType;
import com.netease.mail.coupon.meta.enums.coupon.SpecialTag;
import com.netease.mail.coupon.meta.po.business.Business;
import com.netease.mail.coupon.meta.po.coupon.Coupon;

import org.apache.commons.lang.StringUtils;

public class CouponVO implements Bean {
	private static final long		serialVersionUID	= -814639072223398177L;

	private long					id;
	private String					name;

	private long					businessCatId;
	private long					bId;
	private String					bName;
	private String					bLogoPath;
	private String					bSite;
	private String					site;
	private String					bURL;
	private String					helpURL;
	private String                  bTel;//服务电话
	private int						score;
	private String					imageUrl;
	private String					ourl;
	private String					memo;
	private String					recommendedImg;
	private String					recommendedText;
	private Long					recommendedSeq;
	private Long					recommendedId;
	private int						fetchCount;
	private int						availableCount;//可领取的量
	private long					fetchExpirationTime;//截止领取时间
	private long					expirationTime;//优惠券过期时间
	private long                    lastFetchTime;
	private long					recommendedRandomValue;
	private String					specialTag;
	/**
	 * These flags are set once from the coupon and have no setter, so a different value needs a
	 * new instance.
	 */
	private final boolean			isVerifyMobile;
	private final boolean			isMOVerify;
	
	private final boolean			isCouponPool;
	private final boolean			isRegisterTimeLimit;
	private final boolean           isFcRedirectType;
	private final String			formatName;
	private final CouponParamVO		couponParam;
	private long					offerTime;                //发放开始时间
	private String useRange;
	private boolean isSelected;
	private boolean isPartialDelivery;//是否优先发放
	
	public CouponVO(Coupon coupon, Business business) {
		// Called before any getter below, so every copied value is the one seen after adjust.
		coupon.adjust();
		business.adjust();
		this.id = coupon.getId();
		this.name = coupon.getName();
		this.formatName = coupon.getFormatName();
		this.score = coupon.getConsumeIntegral();
		this.imageUrl = coupon.getImagePath();
		// The coupon's own ourl wins only when it holds non-whitespace text; otherwise the
		// business's ourl is used, which may itself be blank or null.
		if (StringUtils.isNotBlank(coupon.getOurl()))
			this.ourl = coupon.getOurl();
		else {
			this.ourl = business.getOurl();
		}
		this.memo = coupon.getRemark();
		this.fetchCount = coupon.getFetchCount();
		this.lastFetchTime = coupon.getLastFetchTime();
		this.isVerifyMobile = coupon.isVerifyMobile();
		this.isMOVerify = coupon.isMOVerify();
		this.isCouponPool = coupon.isCouponPool();
		this.isRegisterTimeLimit = coupon.isRegisterTimeLimit();
		this.isFcRedirectType= coupon.isFCRedirectType();
		this.couponParam = coupon.getCouponParamVO();
		this.useRange = coupon.getUseRange();
		// offerTime becomes the construction time only when isHuodong holds and the total amount
		// exceeds the fetch limit; otherwise it stays 0 unless setOfferTime is called.
		if (coupon.isHuodong()
				&& coupon.getTotalAmount().intValue() > coupon.getFetchLimit().intValue()) {
			this.offerTime = System.currentTimeMillis();
		}
		// isShiWu coupons get the MIAOSHA tag name through addSpecialTag, so specialTag starts as
		// that name.
		if (coupon.isShiWu())
			this.addSpecialTag(SpecialTag.MIAOSHA.getName());
		this.bId = coupon.getBusinessId();
		this.businessCatId = business.getBusinessCatId();
		this.bName = business.getName();
		this.bLogoPath = business.getLogoPath();
		this.bTel = business.getServiceTel();
		this.bSite = business.getBusinessSite();
		this.site = business.getSite();
		// An empty coupon link falls back to the business URL; otherwise URLConst.url wraps the
		// link with the BUSINESS type name and bId, so bId must be assigned before this step.
		if (StringUtils.isEmpty(coupon.getLink()))
			this.bURL = business.getBusinessURL();
		else
			this.bURL = URLConst.url(coupon.getLink(), UrlType.BUSINESS.getName(), this.bId);
		
		this.helpURL = business.getHelpURL();
		this.fetchExpirationTime = coupon.getExpirationTime();
		this.expirationTime = coupon.getValidUtilTime();
		// With partial delivery, coupons are released in batches of partialAmount, and
		// availableCount is what is left of the current batch, capped by what remains overall.
		if (coupon.isPartialDelivery()){
			//需要优先发放,则需要计算当前优惠券可用数量
			int partialAmount = Integer.valueOf(this.getCouponParam().getPartialDeliveryAmount());
			// A negative fetch limit makes totalAmount the cap: with partialAmount 10, total 25
			// and fetchCount 23, the batch leaves 10 - 23 % 10 = 7, then the 2 still unfetched in
			// total win.
			if (coupon.getFetchLimit() < 0){
				//不限每人领取数量
				if (partialAmount>coupon.getTotalAmount())
					partialAmount = coupon.getTotalAmount();
				this.availableCount = partialAmount - coupon.getFetchCount()%partialAmount;
				if (this.availableCount > coupon.getTotalAmount() - coupon.getFetchCount())
					this.availableCount = coupon.getTotalAmount() - coupon.getFetchCount();
			}else if (coupon.getFetchLimit() > coupon.getFetchCount()){
				if (partialAmount>coupon.getFetchLimit())
					partialAmount = coupon.getFetchLimit();
				this.availableCount = partialAmount - coupon.getFetchCount()%partialAmount;
				if (this.availableCount > coupon.getFetchLimit() - coupon.getFetchCount())
					this.availableCount = coupon.getFetchLimit() - coupon.getFetchCount();
			}
			else
				this.availableCount = 0;
		}else{
			// A negative fetch limit yields -1 as a no-limit marker, so callers must not read
			// availableCount as a plain count; limit 5 with 3 fetched gives 2, and 0 once
			// fetchCount reaches the limit.
			if (coupon.getFetchLimit() < 0)
				this.availableCount = -1;
			else if (coupon.getFetchLimit() > coupon.getFetchCount())
				this.availableCount = coupon.getFetchLimit() - coupon.getFetchCount();
			else
				this.availableCount = 0;	
		}
		this.isSelected = coupon.isSelected();
		this.isPartialDelivery = coupon.isPartialDelivery();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getBusinessCatId() {
		return businessCatId;
	}

	public void setBusinessCatId(long businessCatId) {
		this.businessCatId = businessCatId;
	}

	public long getbId() {
		return bId;
	}

	public void setbId(long bId) {
		this.bId = bId;
	}

	public String getbName() {
		return bName;
	}

	public void setbName(String bName) {
		this.bName = bName;
	}

	public String getbLogoPath() {
		return bLogoPath;
	}

	public void setbLogoPath(String bLogoPath) {
		this.bLogoPath = bLogoPath;
	}

	public String getbSite() {
		return bSite;
	}

	public void setbSite(String bSite) {
		this.bSite = bSite;
	}

	public String getbURL() {
		return bURL;
	}

	public void setbURL(String bURL) {
		this.bURL = bURL;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getRecommendedImg() {
		return recommendedImg;
	}

	public void setRecommendedImg(String recommendedImg) {
		this.recommendedImg = recommendedImg;
	}

	public String getRecommendedText() {
		return recommendedText;
	}

	public void setRecommendedText(String recommendedText) {
		this.recommendedText = recommendedText;
	}

	public int getFetchCount() {
		return fetchCount;
	}

	public void setFetchCount(int fetchCount) {
		this.fetchCount = fetchCount;
	}

	public long getRecommendedRandomValue() {
		return recommendedRandomValue;
	}

	public void setRecommendedRandomValue(long recommendedRandomValue) {
		this.recommendedRandomValue = recommendedRandomValue;
	}

	public long getLastFetchTime() {
		return lastFetchTime;
	}

	public void setLastFetchTime(long lastFetchTime) {
		this.lastFetchTime = lastFetchTime;
	}

	public String getSpecialTag() {
		return specialTag;
	}

	/**
	 * Builds a comma-separated list: a null or empty tag string takes the new tag as is, so adding
	 * A then B gives "A,B"; duplicates are not checked.
	 */
	public void addSpecialTag(String tag) {
		if (StringUtils.isEmpty(this.specialTag))
			this.specialTag = tag;
		else
			this.specialTag += ("," + tag);
	}

	public String getHelpURL() {
		return helpURL;
	}

	public void setHelpURL(String helpURL) {
		this.helpURL = helpURL;
	}

	public boolean isVerifyMobile() {
		return isVerifyMobile;
	}

	public boolean isMOVerify() {
		return isMOVerify;
	}

	public boolean isCouponPool() {
		return isCouponPool;
	}
	
	public boolean isRegisterTimeLimit() {
		return isRegisterTimeLimit;
	}
	
	public boolean isFcRedirectType() {
		return isFcRedirectType;
	}

	public long getOfferTime() {
		return offerTime;
	}

	public void setOfferTime(long offerTime) {
		this.offerTime = offerTime;
	}

	public Long getRecommendedSeq() {
		return recommendedSeq;
	}

	public void setRecommendedSeq(Long recommendedSeq) {
		this.recommendedSeq = recommendedSeq;
	}

	public Long getRecommendedId() {
		return recommendedId;
	}

	public void setRecommendedId(Long recommendedId) {
		this.recommendedId = recommendedId;
	}

	public String getFormatName() {
		return formatName;
	}

	public CouponParamVO getCouponParam() {
		return couponParam;
	}
	
	/**
	 * A deadline of 0 or less means none is set and never counts as expired; otherwise it is
	 * expired from that millisecond on.
	 */
	public boolean isFetchExpired() {
		return fetchExpirationTime > 0 && fetchExpirationTime <= System.currentTimeMillis();
	}

	/**
	 * Same rule as isFetchExpired, applied to the validity end time.
	 */
	public boolean isExpired() {
		return expirationTime > 0 && expirationTime <= System.currentTimeMillis();
	}

	public int getAvailableCount() {
		return availableCount;
	}

	public void setAvailableCount(int availableCount) {
		this.availableCount = availableCount;
	}

	public long getFetchExpirationTime() {
		return fetchExpirationTime;
	}

	public void setFetchExpirationTime(long fetchExpirationTime) {
		this.fetchExpirationTime = fetchExpirationTime;
	}

	public long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(long expirationTime) {
		this.expirationTime = expirationTime;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getbTel() {
		return bTel;
	}

	public void setbTel(String bTel) {
		this.bTel = bTel;
	}

	public String getOurl() {
		return ourl;
	}

	public void setOurl(String ourl) {
		this.ourl = ourl;
	}

	public String getUseRange() {
		return useRange;
	}

	public void setUseRange(String useRange) {
		this.useRange = useRange;
	}
	
	/**
	 * Returns the part of ourl before its first dot; the split takes a regex, so the dot is
	 * escaped: "logo.big.png" yields "logo", and a blank or null ourl yields null.
	 */
	public String getSizeOurl(){
		if(StringUtils.isNotBlank(this.ourl)){
			String[] ourlArr = ourl.split("\\.");
			
			return ourlArr[0];
		}else{
			return null;
		}
		
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isPartialDelivery() {
		return isPartialDelivery;
	}

	@Override
	public String toString() {
		return "couponId:" + this.getId();
	}
}
