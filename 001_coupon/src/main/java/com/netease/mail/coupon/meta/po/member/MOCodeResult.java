/*
 * An immutable pair of a code and a message. The one-argument constructor passes a null code to
 * the two-argument one, so getCode returns null for message-only results.
 */
package com.netease.mail.coupon.meta.po.member;

import com.netease.mail.coupon.meta.Bean;

public class MOCodeResult implements Bean {

	private static final long serialVersionUID = -502548110099512765L;

	private final String code;
	private final String msg;

	public MOCodeResult(String msg) {
		this(null, msg);
	}

	public MOCodeResult(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

}
