/*
 * A member's link to an external site account. It holds an access token, a token secret and a JSON
 * text field named extra. getOAuthClientExtra parses extra with json-lib into an OAuthClientExtra,
 * and the other members are plain accessors. Only the string form of extra is stored, so changes
 * made to the parsed object are not kept unless the caller serializes it back through setExtra.
 */
package com.netease.mail.coupon.meta.po.oauthclient;

import com.netease.framework.dao.sql.annotation.VirtualProperty;
import com.netease.mail.coupon.meta.Bean;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class OAuthClient implements Bean {

	private static final long serialVersionUID = 3934429912177200076L;

	private Long id;
	private Long memberId;
	private String site;
	private String account;
	private String accessToken;
	private String tokenSecret;
	/**
	 * extra is raw JSON text. It is read only through getOAuthClientExtra and never checked when
	 * set.
	 */
	private String extra;
	private Long createTime;
	private Long modifyTime;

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

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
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
	 * Returns null for blank extra, unlike Member.getAntiLogObj, which returns an empty object, so
	 * callers must check for null. Non-blank text that is not valid JSON makes json-lib throw.
	 */
	@VirtualProperty
	public OAuthClientExtra getOAuthClientExtra() {
		if (StringUtils.isNotBlank(this.extra)) {
			JSONObject jsonObject = JSONObject.fromObject(this.extra);
			return (OAuthClientExtra) JSONObject.toBean(jsonObject, OAuthClientExtra.class);
		}
		return null;
	}
}
