/*
 * A member's link to one coupon item, whether fetched or only marked as a favourite, including the
 * coupon code and password. The code is stored in encrypted form. Call encrypt before writing the
 * record and decrypt after reading it. Both delegate to CouponItem and also set codeType to URL
 * when the code is a link. Several getters derive values when fields are unset: the member coupon
 * type comes from fetchTime, and the code type from the code's prefix.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.enums.coupon.CodeType;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.enums.coupon.CommonTypeUtil;
import com.netease.mail.coupon.meta.enums.coupon.MemberCouponType;
import com.netease.mail.coupon.meta.po.coupon.CouponItem;

import org.apache.commons.lang.StringUtils;

public class MemberCoupon implements Bean {

	private static final long serialVersionUID = -7116685855557187591L;

	private Long id;
	private Long memberId;
	private String uid;
	private Long businessId;
	private Long couponId;
	private Long couponItemId;
	private String couponCode;
	private String couponPwd;
	private String memberCouponType;
	private Long fetchTime;
	private String fetchFrom;
	private Long favoriteTime;
	private Long deleteTime;
	private Long couponPublicTime;
	private String mobile;
	private String ip;
	private Long createTime;
	private Long modifyTime;
	// 券号类型，URL为链接券号，null为普通券号
	private CodeType codeType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Long getCouponItemId() {
		return couponItemId;
	}

	public void setCouponItemId(Long couponItemId) {
		this.couponItemId = couponItemId;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponPwd() {
		return couponPwd;
	}

	public void setCouponPwd(String couponPwd) {
		this.couponPwd = couponPwd;
	}

	// 未指定时按领取时间区分领取和收藏
	public String getMemberCouponType() {
		// When no type was set, the value is derived from isFetched. A fetchTime of 5000 gives
		// FETCHED. A null or 0 fetchTime gives FAVOURITE, even when favoriteTime is also unset. An
		// explicit value is always returned unchanged.
		if (this.memberCouponType == null) {
			return isFetched() ? MemberCouponType.FETCHED.name() : MemberCouponType.FAVOURITE.name();
		}
		return memberCouponType;
	}

	public void setMemberCouponType(String memberCouponType) {
		this.memberCouponType = memberCouponType;
	}

	public Long getFetchTime() {
		return fetchTime;
	}

	public void setFetchTime(Long fetchTime) {
		this.fetchTime = fetchTime;
	}

	public String getFetchFrom() {
		return fetchFrom;
	}

	public void setFetchFrom(String fetchFrom) {
		this.fetchFrom = fetchFrom;
	}

	public Long getFavoriteTime() {
		return favoriteTime;
	}

	public void setFavoriteTime(Long favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	/**
	 * This overload takes a primitive long and boxes it, so it can never store null. Use the Long
	 * overload to clear the field. setDeleteTime has the same pair.
	 */
	public void setFavoriteTime(long favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	public Long getDeleteTime() {
		return deleteTime;
	}

	public void setDeleteTime(Long deleteTime) {
		this.deleteTime = deleteTime;
	}

	public void setDeleteTime(long deleteTime) {
		this.deleteTime = deleteTime;
	}

	public Long getCouponPublicTime() {
		return couponPublicTime;
	}

	public void setCouponPublicTime(Long couponPublicTime) {
		this.couponPublicTime = couponPublicTime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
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

	@VirtualProperty
	public boolean isFetched() {
		// Only a positive timestamp counts as fetched, so both null and 0 mean not fetched.
		return this.fetchTime != null && this.fetchTime > 0;
	}

	@VirtualProperty
	public boolean isFavorite() {
		// Same rule as isFetched: only a positive favoriteTime counts.
		return this.favoriteTime != null && this.favoriteTime > 0;
	}

	@VirtualProperty
	public CodeType getCodeType() {
		// With no explicit type, a couponCode starting with URL_PREFIX is reported as URL without
		// storing it in the field. Any other code reports null, which the field comment treats as
		// a normal code.
		if (this.codeType == null && StringUtils.startsWith(this.couponCode, CouponItem.URL_PREFIX)) {
			return CodeType.URL;
		}
		return codeType;
	}

	@VirtualProperty
	public void setCodeType(CodeType codeType) {
		this.codeType = codeType;
	}

	// 明文券号
	@VirtualProperty
	public String getRawCouponCode() {
		// Decrypts the current couponCode on every call and leaves the field as it is. It is
		// useful while the record still holds the encrypted form, after encrypt or before decrypt.
		return CouponItem.decryptCode(this.couponCode);
	}

	/**
	 * 入库前加密券号（密码按原样保存，页面直接显示），实物奖的链接券号标记为URL类型
	 */
	public void encrypt(Integer commonType) {
		// The URL type is decided before encrypting, because the prefix passed to encryptCode
		// depends on codeType. A link code of a coupon without the SHIWU sign is encrypted with
		// CODE_PREFIX unless codeType was already URL. couponPwd is not touched.
		if (this.codeType == null && commonType != null
				&& CommonTypeUtil.checkSign(commonType, CommonType.SHIWU) && CouponItem.isUrl(this.couponCode)) {
			this.codeType = CodeType.URL;
		}
		this.couponCode = CouponItem.encryptCode(this.couponCode,
				this.codeType == CodeType.URL ? CouponItem.URL_PREFIX : CouponItem.CODE_PREFIX);
	}

	/**
	 * 读出后解密券号和密码
	 */
	public void decrypt() {
		// The prefix check must run before decryptCode replaces couponCode, since it reads the
		// stored value. Both the code and the password are then passed through decryptCode.
		if (StringUtils.startsWith(this.couponCode, CouponItem.URL_PREFIX)) {
			this.codeType = CodeType.URL;
		}
		this.couponCode = CouponItem.decryptCode(this.couponCode);
		this.couponPwd = CouponItem.decryptCode(this.couponPwd);
	}
}
