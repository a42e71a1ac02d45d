/*
 * Checked exception that carries only a message, so callers must declare or catch it.
 */
package com.netease.mail.coupon.web.inter.exception;

public class IpSecurityException extends Exception {
	private static final long serialVersionUID = -6108542383120318453L;

	public IpSecurityException(String message) {
		super(message);
	}
}
