/*
 * Builds a display view of an OAuth client binding: it chooses which account text to show and
 * resolves a readable site name.
 */
package com.netease.mail.coupon.meta.vo.oauthclient;

import com.netease.mail.coupon.meta.enums.oauthclient.OAuthSite;
import com.netease.mail.coupon.meta.po.oauthclient.OAuthClient;
import com.netease.mail.coupon.meta.po.oauthclient.OAuthClientExtra;

import org.apache.commons.lang.StringUtils;

public class OAuthClientVO {
	private String site;
	private String name;
	private String account;
	private OAuthClientExtra extra;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public OAuthClientExtra getExtra() {
		return extra;
	}

	public void setExtra(OAuthClientExtra extra) {
		this.extra = extra;
	}

	public OAuthClientVO(OAuthClient oAuthClient) {
		this.site = oAuthClient.getSite();
		this.extra = oAuthClient.getOAuthClientExtra();
		// The extra's name, when it has non-whitespace text, is shown as the account in place of
		// the client's own account.
		if (this.extra != null
				&& StringUtils.isNotBlank(this.extra.getName()))
			this.account = extra.getName();
		else
			this.account = oAuthClient.getAccount();
		// The site is trimmed and upper-cased before the OAuthSite lookup, so spaces and case
		// don't matter; a site with no matching constant gets the name UNKNOWN instead of an
		// exception.
		try {
			name = OAuthSite.valueOf(site.trim().toUpperCase()).getData();
		} catch (IllegalArgumentException e) {
			name = "UNKNOWN";
		}
	}

	public OAuthClientVO() {
	}
}
