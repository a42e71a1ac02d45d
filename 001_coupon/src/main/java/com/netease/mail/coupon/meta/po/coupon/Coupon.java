/*
 * Represents one coupon record: stored columns sit beside derived checks computed from the status,
 * the two timestamps, the fetch counters and the commonType and showType flag integers. Several
 * different CommonType flags are tested against the single commonType value, so that field gates
 * both the boolean checks and which parts of the param JSON survive. The param string holds JSON
 * that getCouponParamVO parses into a fresh CouponParamVO. setCouponParamVO prunes a CouponParamVO
 * and writes it back to param, using the commonType and couponCate already on the bean. adjust
 * rewrites imagePath and ourl through UrlPrefix, depending on cdnStatus.
 */
package com.netease.mail.coupon.meta.po.coupon;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.constant.config.UrlPrefix;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.GetableResource;
import com.netease.mail.coupon.meta.enums.common.UrlPrefixType;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.enums.coupon.CommonTypeUtil;
import com.netease.mail.coupon.meta.enums.coupon.CouponCate;
import com.netease.mail.coupon.meta.enums.coupon.CouponStatus;
import com.netease.mail.coupon.meta.enums.coupon.CouponType;
import com.netease.mail.coupon.meta.enums.coupon.ShowType;
import com.netease.mail.coupon.meta.enums.coupon.ShowTypeUtil;
import com.netease.mail.coupon.meta.enums.sys.CdnStatus;
import com.netease.mail.coupon.meta.vo.coupon.CouponParamVO;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class Coupon implements Bean, GetableResource {

	private static final long serialVersionUID = -8338076390293230999L;

	private Long id;
	private String name;
	private Long businessId;
	private Long couponCatId;
	/**
	 * Holds the name of a CouponType constant as text, so isOnly compares it with name() rather
	 * than with the enum itself.
	 */
	private String couponType;
	/**
	 * Flag integer read only through ShowTypeUtil.checkSign in isSelected; null or 0 means no
	 * flags are set.
	 */
	private Integer showType;
	private String useRange;
	/**
	 * Kept as the enum but exposed as its integer sign by getStatus and setStatus, so persistence
	 * sees a number.
	 */
	private CouponStatus status;
	/**
	 * Compared with System.currentTimeMillis, so this is a millisecond timestamp; a value of 0 or
	 * below disables the expiry check.
	 */
	private Long expirationTime;
	/**
	 * Same millisecond convention as expirationTime; read by isUtilExpired.
	 */
	private Long validUtilTime;

	private Integer consumeIntegral;
	private String remark;
	private String description;
	private Integer totalAmount;
	private Integer likeCount;
	private Integer fetchCount;
	private Integer dailyFetchCount;
	/**
	 * A value of -1 means no fetch limit, as isLimited shows.
	 */
	private Integer fetchLimit;
	private Integer saveMoney;
	private String imagePath;
	private Long lastFetchTime;
	private String deliveryType;
	/**
	 * Packs several CommonType flags into one integer; each is tested with
	 * CommonTypeUtil.checkSign after a null and zero guard.
	 */
	private Integer commonType;
	private Long createTime;
	private Long modifyTime;

	private Integer favoriteCount;
	private Integer discount;
	private String link;
	private Integer cdnStatus;
	private String formatName;

	/**
	 * JSON text for a CouponParamVO; write it through setCouponParamVO so that fields belonging to
	 * unset flags are cleared.
	 */
	private String param;
	private Integer couponCate;//大额首单,满减满免,通用兑换
	private String sellerRemark;//商家备注信息
	private String ourl;
	/**
	 * Starts at 1 for every new instance rather than null.
	 */
	private Long page = 1L;
	
	@VirtualProperty
	public boolean isValid() {
		// NOT_EXPIRED and HAS_EXPIRED both count as valid here; PARTLY_VALID does not, and
		// isPartlyValid reports that status on its own.
		if (this.status != null) {
			return this.status == CouponStatus.NOT_EXPIRED
					|| this.status == CouponStatus.HAS_EXPIRED;
		} else {
			return false;
		}
	}
	
	@VirtualProperty
	public boolean isPartlyValid(){
		if(this.status != null){
			return this.status == CouponStatus.PARTLY_VALID;
		}else{
			return false;
		}
	}

	@VirtualProperty
	public boolean isExpired() {
		if (this.expirationTime != null) {
			// Example: expirationTime 1000 is in the past, so the result is true; 0 or a negative
			// value gives false whatever the clock reads.
			return this.expirationTime > 0
					&& this.expirationTime <= System.currentTimeMillis();
		} else {
			return false;
		}
	}

	// 是否已经过了有效期，在所有过期的基础上增加了非过期无效的优惠券
	@VirtualProperty
	public boolean isUtilExpired() {
		if (this.validUtilTime != null) {
			// Uses the same rule as isExpired but reads validUtilTime, so each field can expire on
			// its own.
			return this.validUtilTime > 0
					&& this.validUtilTime <= System.currentTimeMillis();
		} else {
			return false;
		}
	}

	@VirtualProperty
	public boolean isLimited() {
		// A missing limit or count is treated as limited, so a partly loaded bean reports that no
		// more coupons can be fetched.
		if (this.fetchLimit == null || this.fetchCount == null) {
			return true;
		} else {
			// Example: limit 100 with count 100 gives true, count 99 gives false, and limit -1
			// gives false for any count.
			return this.fetchLimit != -1
					&& this.fetchLimit <= this.fetchCount;
		}
	}
	
	@VirtualProperty
	public boolean isOnly() {
		// True for either of the two code-only coupon types; a null couponType gives false because
		// equals is called on the constant.
		return CouponType.CODE_ONLY.name().equals(this.couponType)
				|| CouponType.CODE_PASS_ONLY.name().equals(this.couponType);
	}
	
	@VirtualProperty
	public boolean isShiWu() {
		// The null and zero guard skips checkSign when no flag can be set; the other flag checks
		// below repeat this pattern.
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.SHIWU);
		} else {
			return false;
		}
	}
	
	@VirtualProperty
	public boolean isCouponTop() {
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.COUPON_TOP);
		} else {
			return false;
		}
	}
	
	@VirtualProperty
	public boolean isVerifyMobile(){
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.CELLPHONE_VERIFY);
		} else {
			return false;
		}
	}

	@VirtualProperty
	public boolean isMOVerify() {
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.SEND_MSG_VERIFY);
		} else {
			return false;
		}
	}
	
	@VirtualProperty
	public boolean isCouponPool(){
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.COUPON_POOL);
		} else {
			return false;
		}
	}

	@VirtualProperty
	public boolean isRegisterTimeLimit(){
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.REGISTER_TIME_LIMIT);
		} else {
			return false;
		}
	}


	@VirtualProperty
	public boolean isFCRedirectType(){
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.FAKE_CODE_REDIRECT);
		} else {
			return false;
		}
	}

	@VirtualProperty
	public boolean isHuodong(){
		// True if either the HUODONG flag or the ZHENXI flag is set, while isMiaosha tests HUODONG
		// alone.
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.HUODONG)||CommonTypeUtil.checkSign(this.commonType,
					CommonType.ZHENXI);
		} else {
			return false;
		}
	}

	@VirtualProperty
	public boolean isMiaosha(){
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.HUODONG);
		} else {
			return false;
		}
	}

	@VirtualProperty
	public boolean isHotCoupon(){
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.HOT_COUPON);
		} else {
			return false;
		}
	}
	
	@VirtualProperty
	public boolean isPartialDelivery() {
		if (this.commonType != null && this.commonType != 0) {
			return CommonTypeUtil.checkSign(this.commonType,
					CommonType.PARTIAL_DELIVERY);
		} else {
			return false;
		}
	}

	@VirtualProperty
	public boolean isSelected(){
		// Uses the same guard as the commonType checks, but on showType with ShowTypeUtil.
		if(this.showType!=null && this.showType!=0){
			return ShowTypeUtil.checkSign(this.showType,ShowType.CHOSEN);
		}else{
			return false;
		}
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

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getCouponCatId() {
		return couponCatId;
	}

	public void setCouponCatId(Long couponCatId) {
		this.couponCatId = couponCatId;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}
	
	public Integer getShowType() {
		return showType;
	}

	public void setShowType(Integer showType) {
		this.showType = showType;
	}

	public String getUseRange() {
		return useRange;
	}

	public void setUseRange(String useRange) {
		this.useRange = useRange;
	}

	public Integer getStatus() {
		// Returns the enum's sign, or null when no status is set, so this getter and setStatus
		// pass the same integer in both directions.
		return status == null ? null : status.getSign();
	}

	public void setStatus(Integer status) {
		// A null input clears the status; any other integer is mapped through
		// CouponStatus.valueOf.
		this.status = status == null ? null : CouponStatus.valueOf(status);
	}

	public Long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(Long expirationTime) {
		this.expirationTime = expirationTime;
	}

	public Long getValidUtilTime() {
		return validUtilTime;
	}

	public void setValidUtilTime(Long validUtilTime) {
		this.validUtilTime = validUtilTime;
	}

	public Integer getConsumeIntegral() {
		return consumeIntegral;
	}

	public void setConsumeIntegral(Integer consumeIntegral) {
		this.consumeIntegral = consumeIntegral;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Integer totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Integer getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public Integer getFetchCount() {
		return fetchCount;
	}

	public void setFetchCount(Integer fetchCount) {
		this.fetchCount = fetchCount;
	}

	public Integer getDailyFetchCount() {
		return dailyFetchCount;
	}

	public void setDailyFetchCount(Integer dailyFetchCount) {
		this.dailyFetchCount = dailyFetchCount;
	}

	public Integer getFetchLimit() {
		return fetchLimit;
	}

	public void setFetchLimit(Integer fetchLimit) {
		this.fetchLimit = fetchLimit;
	}

	public Integer getSaveMoney() {
		return saveMoney;
	}

	public void setSaveMoney(Integer saveMoney) {
		this.saveMoney = saveMoney;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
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

	public Integer getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(Integer favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public Long getLastFetchTime() {
		return lastFetchTime;
	}

	public void setLastFetchTime(Long lastFetchTime) {
		this.lastFetchTime = lastFetchTime;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public Integer getCommonType() {
		return commonType;
	}

	public void setCommonType(Integer commonType) {
		this.commonType = commonType;
	}
	
	@VirtualProperty
	public Long getPage() {
		return page;
	}

	@VirtualProperty
	public void setPage(Long page) {
		this.page = page;
	}

	public Integer getDiscount() {
		return discount;
	}

	public void setDiscount(Integer discount) {
		this.discount = discount;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public Integer getCdnStatus() {
		return cdnStatus;
	}

	public void setCdnStatus(Integer cdnStatus) {
		this.cdnStatus = cdnStatus;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public Integer getCouponCate() {
		return couponCate;
	}

	public void setCouponCate(Integer couponCate) {
		this.couponCate = couponCate;
	}

	public String getSellerRemark() {
		return sellerRemark;
	}

	public void setSellerRemark(String sellerRemark) {
		this.sellerRemark = sellerRemark;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getParam() {
		return param;
	}

	@VirtualProperty
	public CouponParamVO getCouponParamVO() {
		// A blank or null param returns null, so callers must handle that before reading any
		// fields.
		if(StringUtils.isNotBlank(this.param)){
			JSONObject jsonObject = JSONObject.fromObject(this.param);
			CouponParamVO couponParamVO = (CouponParamVO)JSONObject.toBean(jsonObject, CouponParamVO.class);
			// Each call parses the JSON again and returns a new copy, so edits to the result do
			// not reach param unless it is passed back to setCouponParamVO.
			return new CouponParamVO(couponParamVO);
		}
		return null;
	}

	@VirtualProperty
	public void setCouponParamVO(CouponParamVO couponParamVO) {
		if(couponParamVO != null){
			// Mutates the caller's object. commonType and couponCate must be set before this call,
			// because with commonType null or 0 every flag-dependent field is blanked.
			if(this.commonType == null || this.commonType.intValue() == 0 || !CommonTypeUtil.checkSign(commonType,CommonType.COUPON_POOL)){
				couponParamVO.setCouponPublicTime("");
				couponParamVO.setCreateTime(0l);
			}
			if(this.commonType == null || this.commonType.intValue() == 0 || !CommonTypeUtil.checkSign(commonType,CommonType.REGISTER_TIME_LIMIT)){
				couponParamVO.setRegisterLimitDay("");
			}
			if(this.commonType == null || this.commonType.intValue() == 0 || !CommonTypeUtil.checkSign(commonType,CommonType.REGISTER_TIME_LIMIT)){
				couponParamVO.setRegisterLimitDay("");
			}
			if(this.commonType == null || this.commonType.intValue() == 0 || !CommonTypeUtil.checkSign(commonType,CommonType.FAKE_CODE_REDIRECT)){
				couponParamVO.setFakeRedirectUrl("");
			}

			if(this.commonType == null || this.commonType.intValue() == 0 || !CommonTypeUtil.checkSign(commonType,CommonType.PARTIAL_DELIVERY)){
				couponParamVO.setPartialDeliveryAmount("");
			}

			if(this.commonType == null || this.commonType.intValue() == 0 || !CommonTypeUtil.checkSign(commonType,CommonType.PLATFORM_MIAOSHA)){
				couponParamVO.setMiaoshaStatus("");
			}

			if(this.commonType == null || this.commonType.intValue() == 0 || !CommonTypeUtil.checkSign(commonType,CommonType.SMS_SEND)){
				couponParamVO.setSmsSendContent("");
				couponParamVO.setSmsSendTime("");
			}

			// Only the three listed categories clear amount fields; a null or other couponCate
			// keeps every amount as given.
			if(CouponCate.DAI_JIN_QUAN.getSign().equals(this.getCouponCate())){
				couponParamVO.setManjiuJianJianAmount("");
				couponParamVO.setManJiuJianManAmount("");
			}else if(CouponCate.MAN_JIU_JIAN.getSign().equals(this.getCouponCate())){
				couponParamVO.setDaiJinQuanAmount("");
			}else if(CouponCate.TE_SHU_QUAN.getSign().equals(this.getCouponCate())){
				couponParamVO.setManjiuJianJianAmount("");
				couponParamVO.setManJiuJianManAmount("");
				couponParamVO.setDaiJinQuanAmount("");
			}

			// Replaces param completely with the pruned object's JSON, so any keys the bean does
			// not model are lost.
			this.param = JSONObject.fromObject(couponParamVO).toString();
		}
	}

	public String getOurl() {
		return ourl;
	}

	public void setOurl(String ourl) {
		this.ourl = ourl;
	}

	@VirtualProperty
	public String getSizeOurl() {
		if(StringUtils.isNotBlank(this.ourl)){
			String sizeUrl = this.ourl;
			// Splits on literal dots and keeps the text before the first one; for example,
			// "img/a.jpg" gives "img/a", and a value with no dot comes back whole.
			String[] ourlArr= sizeUrl.split("\\.");
			return ourlArr[0];
		}else{
			return null;
		}
	}

	@Override
	public String toString() {
		// Reflection includes every field, the raw param JSON among them, in the output.
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.DEFAULT_STYLE);
	}

	@Override
	public void adjust() {
		// adjust the imagePath property, in order to add cdn prefix
		this.imagePath = UrlPrefix.adjustUrl(this.imagePath,
				UrlPrefixType.COUPON, CdnStatus.from(this.cdnStatus));
		// ourl is only rewritten when it has text, while imagePath is passed to adjustUrl even
		// when blank.
		if (StringUtils.isNotBlank(this.ourl)) {
			this.ourl = UrlPrefix.adjustUrl(this.ourl, UrlPrefixType.COUPON, CdnStatus.from(this.cdnStatus));
		}

	}
}
