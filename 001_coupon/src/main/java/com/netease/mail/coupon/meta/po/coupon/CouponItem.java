package com.netease.mail.coupon.meta.po.coupon;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;
import com.netease.mail.coupon.meta.enums.coupon.CodeType;
import com.netease.mail.coupon.meta.enums.coupon.CommonType;
import com.netease.mail.coupon.meta.enums.coupon.CommonTypeUtil;
import com.netease.mail.coupon.utils.encrypt.AESEncryptUtil;

import org.apache.commons.lang.StringUtils;

public class CouponItem implements Bean {

	private static final long serialVersionUID = -2823021518765772334L;

	// 加密后的券号前缀: 普通券号, 链接券号
	public static final String CODE_PREFIX = "aes:";
	/**
	 * Neither prefix starts with the other, so decryptCode can test aes: first without mistaking
	 * an aes-url: value for it.
	 */
	public static final String URL_PREFIX = "aes-url:";

	private Long id;
	private Long couponId;
	private Long businessId;
	private String couponCode;
	private String couponPwd;
	private Integer hasUsed;
	private Long createTime;
	private Long modifyTime;
	// 券号类型，URL为链接券号，null为普通券号
	private CodeType codeType;

	/**
	 * The constructor leaves every field null, including codeType.
	 */
	public CouponItem() {
	}

	/**
	 * The long id is boxed into the Long field, and the other fields stay null.
	 */
	public CouponItem(long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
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

	public Integer getHasUsed() {
		return hasUsed;
	}

	public void setHasUsed(Integer hasUsed) {
		this.hasUsed = hasUsed;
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
	 * There is no setter for this property. It is set only by encrypt and decrypt.
	 */
	@VirtualProperty
	public CodeType getCodeType() {
		return codeType;
	}

	/**
	 * 入库前加密券号和密码，实物奖的链接券号标记为URL类型
	 */
	public void encrypt(Integer commonType) {
		if (this.codeType == null && commonType != null
				&& CommonTypeUtil.checkSign(commonType, CommonType.SHIWU) && isUrl(this.couponCode)) {
			this.codeType = CodeType.URL;
		}
		this.couponCode = encryptCode(this.couponCode, this.codeType == CodeType.URL ? URL_PREFIX : CODE_PREFIX);
		// The password always uses the plain code prefix, even when the coupon code is a URL.
		this.couponPwd = encryptCode(this.couponPwd, CODE_PREFIX);
	}

	/**
	 * 读出后解密券号和密码
	 */
	public void decrypt() {
		// codeType is only ever raised to URL here and never cleared. Decrypting a plain code on
		// an object that already has the URL type keeps that type.
		if (StringUtils.startsWith(this.couponCode, URL_PREFIX)) {
			this.codeType = CodeType.URL;
		}
		this.couponCode = decryptCode(this.couponCode);
		this.couponPwd = decryptCode(this.couponPwd);
	}

	public static boolean isUrl(String code) {
		return StringUtils.startsWithIgnoreCase(code, "http://")
				|| StringUtils.startsWithIgnoreCase(code, "https://");
	}

	/**
	 * Null, empty or already-prefixed values are returned unchanged. Because of this, calling
	 * encrypt twice does not encrypt a value twice.
	 */
	public static String encryptCode(String code, String prefix) {
		if (StringUtils.isEmpty(code) || code.startsWith(CODE_PREFIX) || code.startsWith(URL_PREFIX)) {
			return code;
		}
		return prefix + AESEncryptUtil.encrypt(code);
	}

	/**
	 * The value is returned unchanged, prefix included, when it has no known prefix or when
	 * AESEncryptUtil.decrypt returns null. Null input therefore gives null.
	 */
	public static String decryptCode(String code) {
		String prefix = null;
		if (StringUtils.startsWith(code, CODE_PREFIX)) {
			prefix = CODE_PREFIX;
		} else if (StringUtils.startsWith(code, URL_PREFIX)) {
			prefix = URL_PREFIX;
		}
		if (prefix != null) {
			String plain = AESEncryptUtil.decrypt(code.substring(prefix.length()));
			if (plain != null) {
				return plain;
			}
		}
		return code;
	}
}
